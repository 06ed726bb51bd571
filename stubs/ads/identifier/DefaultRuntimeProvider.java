package ads.identifier;

/**
 * Stand-in for the ad SDK's default runtime provider.
 */
public class DefaultRuntimeProvider implements RuntimeProvider {
}
