// Stand-in for the support library's ViewPager: a plain pager view. Each page's fragment goes
// into its own container through the activity's fragment manager; like the real one, the pages
// beside the current one are created too. Only the current page is shown.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private FragmentPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private final SparseArray<FrameLayout> pages = new SparseArray<FrameLayout>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        showPages();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        // An index outside 0 to count-1 is ignored in this stub, while the support library's
        // ViewPager clamps it to the nearest page.
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) {
            return;
        }
        current = item;
        showPages();
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    private void showPages() {
        // Pages are only ever added and hidden here; the support library's ViewPager destroys
        // pages beyond its offscreen limit.
        for (int i = Math.max(0, current - 1); i <= Math.min(adapter.getCount() - 1, current + 1); i++) {
            if (pages.get(i) == null) {
                FrameLayout page = new FrameLayout(getContext());
                page.setId(View.generateViewId());
                addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                pages.put(i, page);
                adapter.manager.beginTransaction().add(page.getId(), adapter.getItem(i)).commitNowAllowingStateLoss();
            }
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setVisibility(pages.keyAt(i) == current ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {

        void onPageSelected(int position);

        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageScrollStateChanged(int state);
    }
}
