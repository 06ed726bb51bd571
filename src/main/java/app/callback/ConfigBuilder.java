/*
 * Declares a builder that takes a listener and options, then yields a Config.
 */
package app.callback;

import com.google.android.gms.internal.ads.pz0;

public interface ConfigBuilder {

    public ConfigBuilder setListener(ConfigListener listener);

    public ConfigBuilder setOptions(pz0 options);

    public Config getResult();
}
