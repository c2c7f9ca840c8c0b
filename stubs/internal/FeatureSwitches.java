// Stand-in for the splash ad SDK: its feature switches. Off by default.
package internal;

public final class FeatureSwitches {
    public static final Flag backgroundLoad = new Flag(false);
}
