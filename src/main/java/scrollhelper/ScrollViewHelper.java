package scrollhelper;

import android.view.View;
import android.widget.ScrollView;

/**
 * Sets up a question page's scroll view: smooth scrolling, no over-scroll glow, starting at the
 * top.
 */
public class ScrollViewHelper {

    public static void configure(ScrollView scrollView) {
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.scrollTo(0, 0);
    }
}
