package app.callback;

/**
 * Stand-in for the ad SDK's config result type that app.callback.ConfigBuilder.getResult gives
 * (no members are called).
 */
public interface Config {
}
