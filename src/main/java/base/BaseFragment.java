package base;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Base of the question page fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * Set by each page in onCreateView, once its view has been made.
     */
    protected boolean viewCreated;

    /**
     * A short pulse on the tapped answer text: it grows slightly and settles back.
     */
    protected void animateSelection(final TextView view) {
        view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100);
            }
        });
    }
}
