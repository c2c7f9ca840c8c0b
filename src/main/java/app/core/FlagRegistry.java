package app.core;

/**
 * The flags the providers know of.
 */
public final class FlagRegistry {
    public static final Flag firstFlag = new Flag();
}
