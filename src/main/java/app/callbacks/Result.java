package app.callbacks;

/**
 * One result handed to a Source.Observer.
 */
public interface Result<T> {
}
