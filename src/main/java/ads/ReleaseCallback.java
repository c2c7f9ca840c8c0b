/*
 * The target arrives as a plain Object, so implementations must check or cast its type.
 */
package ads;

/**
 * Told when a target is to be released.
 */
public interface ReleaseCallback {
    void onRelease(Object target);
}
