/*
 * Walks from in order; for example, map("b", {"x","y"}, {"a","b"}) gives "y". to must be at least
 * as long as from, or a match past its end throws.
 */
package mapping;

/**
 * Maps a name between two parallel tables.
 */
public final class NameMapper {

    /**
     * Returns the entry of to at the first index where from holds name; a name that from does not
     * hold comes back unchanged.
     */
    public static String map(String name, String[] to, String[] from) {
        for (int i = 0; i < from.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return name;
    }
}
