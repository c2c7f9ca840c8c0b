// Stand-in for the splash ad SDK: the screen orientation an ad is asked for in.
package client;

public final class OrientationOption {
    public final int orientation;

    public OrientationOption(int orientation) {
        this.orientation = orientation;
    }
}
