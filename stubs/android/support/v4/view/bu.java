// Stand-in for the support library's page change listener (shrunk name android.support.v4.view.bu).
package android.support.v4.view;

public interface bu {

    void a(int position);

    void a(int position, float offset, int offsetPixels);

    void b(int state);
}
