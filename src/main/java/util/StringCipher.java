package util;

/**
 * The code's own hiding of the question texts. The decoder is not part of this build: decrypt
 * always fails, so the model setters keep the stored text as it is.
 */
public class StringCipher {

    public static String decrypt(String key, String text) throws Exception {
        throw new Exception("The question text decoder is not bundled");
    }
}
