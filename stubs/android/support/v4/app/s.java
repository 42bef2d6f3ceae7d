// Stand-in for the support library's fragment pager adapter (shrunk name android.support.v4.app.s).
package android.support.v4.app;

public abstract class s {

    public final o manager;

    public s(o manager) {
        this.manager = manager;
    }

    /** The fragment of a page. */
    public abstract Fragment a(int position);

    /** The number of pages. */
    public abstract int b();
}
