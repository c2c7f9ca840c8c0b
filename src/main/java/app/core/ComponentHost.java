/*
 * Both counters are public and unsynchronized; onComponentInitialized adds one to
 * initializedCount, and nothing here raises componentCount.
 */
package app.core;

/**
 * Keeps count of its components: how many were made and how many finished initializing.
 */
public class ComponentHost {
    public int componentCount;
    public int initializedCount;

    public void onComponentInitialized() {
        initializedCount++;
    }
}
