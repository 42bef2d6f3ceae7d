// Stand-in for the support library's tab listener (shrunk name android.support.v7.a.f).
package android.support.v7.a;

import android.support.v4.app.v;

public interface f {

    void a(e tab, v transaction);

    void b(e tab, v transaction);

    void c(e tab, v transaction);
}
