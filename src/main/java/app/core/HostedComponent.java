/*
 * Ties each component to the host given at construction and keeps it in a final field.
 */
package app.core;

/**
 * A component that belongs to a host.
 */
public abstract class HostedComponent {
    public final ComponentHost host;

    public HostedComponent(ComponentHost host) {
        this.host = host;
    }
}
