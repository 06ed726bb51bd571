package ads.identifier;

import android.os.Binder;

/**
 * Stand-in for the ad SDK's base of its binder stubs: a plain android.os.Binder.
 */
public abstract class BinderBase extends Binder {
}
