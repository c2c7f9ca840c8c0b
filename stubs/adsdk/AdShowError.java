// Stand-in for the splash ad SDK: why a loaded ad could not be shown. The stand-in always shows.
package adsdk;

public final class AdShowError {
}
