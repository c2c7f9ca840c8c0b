/*
 * An immutable pair: the type is a plain int code, and data may be any object or null, as with
 * type 12.
 */
package common;

/**
 * What the ad managers post on the event bus and the screens receive: a type and its data.
 */
public final class AdEvent {
    public final int type;
    public final Object data;

    public AdEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
