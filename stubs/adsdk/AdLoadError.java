// Stand-in for the splash ad SDK, which can't be had here: why a load failed.
package adsdk;

public final class AdLoadError {
    private final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
