package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for AdMob's internal screen utility (obfuscated name kept): B(context, dp) is dp to px.
 */
public class od0 {

    public static int B(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
