package com.google.android.gms.internal.ads;

/**
 * Stand-in for an AdMob internal flag (obfuscated name kept): a flag with its default value,
 * which is what adclient.ClientFlags' store returns for it.
 */
public class iq {
    final Object defaultValue;

    iq(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
