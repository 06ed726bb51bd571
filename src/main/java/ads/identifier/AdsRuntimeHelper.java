/*
 * Keeps a volatile RuntimeProvider, set to a DefaultRuntimeProvider when the class loads.
 */
package ads.identifier;

import android.annotation.TargetApi;

public final class AdsRuntimeHelper {
    private static volatile RuntimeProvider provider = new DefaultRuntimeProvider();

    public static void configure(int provide){}

    @TargetApi(28)
    public static void warmUp() {}
}
