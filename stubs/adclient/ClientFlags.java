package adclient;

import com.google.android.gms.internal.ads.iq;

/**
 * Stand-in for the ad SDK's client flag registry: getStore().b(flag) gives the flag's value,
 * which here is always its default (no remote flags).
 */
public final class ClientFlags {
    private static final Store STORE = new Store();

    private ClientFlags() {
    }

    public static Store getStore() {
        return STORE;
    }

    public static final class Store {
        public Object b(iq flag) {
            return flag.getDefaultValue();
        }
    }
}
