package ads.overlay;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the ad SDK's overlay base: an overlay driven by its host activity, with the
 * host and a state number.
 */
public abstract class AdOverlayBase {
    protected final Activity activity;
    protected int state;

    public AdOverlayBase(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle bundle) {
    }
}
