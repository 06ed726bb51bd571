package listener;

/**
 * Stand-in for Firebase Realtime Database's DatabaseError (under the name the app uses).
 */
public class ReadError {
    private final String message;

    public ReadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
