// Stand-in for the splash ad SDK: makes mediation adapters; the stand-in mediates nothing.
package internal;

public final class AdapterCreator {
}
