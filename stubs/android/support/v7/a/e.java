// Stand-in for the support library's action bar tab (shrunk name android.support.v7.a.e):
// wraps the framework's android.app.ActionBar.Tab.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.support.v4.app.v;
import android.view.View;

@SuppressWarnings("deprecation")
public class e {

    final ActionBar.Tab tab;

    e(ActionBar.Tab tab) {
        this.tab = tab;
    }

    public int a() {
        return tab.getPosition();
    }

    public e a(Object tag) {
        tab.setTag(tag);
        return this;
    }

    public e a(String text) {
        tab.setText(text);
        return this;
    }

    public e a(View view) {
        tab.setCustomView(view);
        return this;
    }

    public e a(final f listener) {
        tab.setTabListener(new ActionBar.TabListener() {
            @Override
            public void onTabSelected(ActionBar.Tab t, FragmentTransaction ft) {
                listener.a(e.this, new v(ft));
            }

            @Override
            public void onTabUnselected(ActionBar.Tab t, FragmentTransaction ft) {
                listener.b(e.this, new v(ft));
            }

            @Override
            public void onTabReselected(ActionBar.Tab t, FragmentTransaction ft) {
                listener.c(e.this, new v(ft));
            }
        });
        return this;
    }
}
