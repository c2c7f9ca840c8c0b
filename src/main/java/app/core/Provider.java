/*
 * One method called for each value, handing back an Object the caller must cast.
 */
package app.core;

/**
 * Gives a value on demand.
 */
public interface Provider {
    Object provide();
}
