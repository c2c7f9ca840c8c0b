package ads;

/**
 * Describes a state change.
 */
public final class StateInfo {
}
