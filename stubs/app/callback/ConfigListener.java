package app.callback;

/**
 * Stand-in for the ad SDK's config listener type that app.callback.ConfigBuilder.setListener
 * takes (no members are called).
 */
public interface ConfigListener {
}
