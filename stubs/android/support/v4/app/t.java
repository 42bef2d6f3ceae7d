// Stand-in for the support library's fragment state pager adapter (shrunk name android.support.v4.app.t);
// it pages like s.
package android.support.v4.app;

public abstract class t extends s {

    public t(o manager) {
        super(manager);
    }
}
