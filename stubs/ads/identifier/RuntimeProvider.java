package ads.identifier;

/**
 * Stand-in for the ad SDK's runtime provider type (no members are called).
 */
public interface RuntimeProvider {
}
