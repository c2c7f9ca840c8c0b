package app.core;

public abstract class InitializableComponent extends HostedComponent {
    public boolean initialized;

    /**
     * Each construction adds one to the host's componentCount, including components never
     * initialized.
     */
    public InitializableComponent(ComponentHost context) {
        super(context);
        host.componentCount++;

    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean canInitialize();

    // When canInitialize() returns true, the host is notified and the component is marked initialized here.
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // When canInitialize() returns false nothing changes here, so initialized stays false and
        // checkInitialized() still throws.
        if (canInitialize()) {
            host.onComponentInitialized();
            initialized = true;
        }
    }
}
