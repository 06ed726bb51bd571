/*
 * Overlay controller whose onCreate logs that the overlay parcel is missing or invalid, sets state
 * to 4 and finishes the wrapped Activity, so no overlay is shown.
 */
package ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import adutil.AdLogger;

/**
 * 广告悬浮窗Activity
 */
public final class AdOverlayActivity extends AdOverlayBase{

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        AdLogger.log("AdOverlayParcel is null or does not contain valid overlay type.");
        this.state = 4;
        activity.finish();
    }

    public AdOverlayActivity(Activity activity) {
        super(activity);
    }
}
