package app.core;

/**
 * A registered flag.
 */
public final class Flag {
}
