// Stand-in for the support library's ActivityOptionsCompat: hands on to android.app.ActivityOptions.
package android.support.v4.app;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

public class ActivityOptionsCompat {

    private final ActivityOptions options;

    private ActivityOptionsCompat(ActivityOptions options) {
        this.options = options;
    }

    /**
     * Unlike the support library, which below API 16 returns options whose toBundle gives null,
     * this stub always calls ActivityOptions.makeScaleUpAnimation, which exists only from API 16.
     */
    public static ActivityOptionsCompat makeScaleUpAnimation(View source, int startX, int startY, int width, int height) {
        return new ActivityOptionsCompat(ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
