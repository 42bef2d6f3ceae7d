// Stand-in for the support library's action bar (shrunk name android.support.v7.a.a):
// hands every call on to the framework's android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;

public class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void b(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void c(boolean showCustom) {
        bar.setDisplayShowCustomEnabled(showCustom);
    }

    public void a(View view) {
        bar.setCustomView(view);
    }

    public void a(String title) {
        bar.setTitle(title);
    }

    public void a(int iconId) {
        bar.setIcon(iconId);
    }

    public void a(Drawable icon) {
        bar.setIcon(icon);
    }

    public void b(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    @SuppressWarnings("deprecation")
    public void c(int navigationMode) {
        bar.setNavigationMode(navigationMode);
    }

    @SuppressWarnings("deprecation")
    public e b() {
        return new e(bar.newTab());
    }

    @SuppressWarnings("deprecation")
    public void a(e tab) {
        bar.addTab(tab.tab);
    }

    @SuppressWarnings("deprecation")
    public void b(int position) {
        if (bar.getSelectedNavigationIndex() != position) {
            bar.setSelectedNavigationItem(position);
        }
    }
}
