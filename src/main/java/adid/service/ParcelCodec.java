package adid.service;

/**
 * Shared state of the parcel codec: the flag value a reply starts from.
 */
public final class ParcelCodec {
    public static int flag;
}
