package adclient;

/**
 * Stand-in for the ad SDK's client singleton registry; instance() only makes sure it exists.
 */
public final class ClientRegistry {
    private static final ClientRegistry INSTANCE = new ClientRegistry();

    private ClientRegistry() {
    }

    public static ClientRegistry instance() {
        return INSTANCE;
    }
}
