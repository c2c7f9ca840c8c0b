/*
 * Declares a generic callback interface whose nested Observer receives each Result of T.
 */
package app.callbacks;

public interface Source <T> {
    interface Observer<T> {
        void onResult(Result<T> result);
    }
}
