/*
 * A checked exception that carries only a message, with no cause attached.
 */
package ads;

/**
 * Thrown when an APK carries no signature.
 */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
