// Stand-in for the splash ad SDK: the size of an ad slot.
package client;

public final class SlotSize {
    private SlotSize() {
    }

    public static SlotSize splash() {
        return new SlotSize();
    }
}
