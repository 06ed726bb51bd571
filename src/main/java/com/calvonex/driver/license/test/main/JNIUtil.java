package com.calvonex.driver.license.test.main;

import android.content.Context;

/**
 * The key for the question texts comes from a native key library. That library is not bundled,
 * so apiKey always throws and callers keep the stored text.
 */
public class JNIUtil {

    public static String apiKey(Context context) throws Exception {
        throw new Exception("The native key library is not bundled");
    }
}
