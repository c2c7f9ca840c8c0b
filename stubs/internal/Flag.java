// Stand-in for the splash ad SDK: one of its switches. Its value may be changed by a run.
package internal;

public final class Flag {
    public volatile Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
