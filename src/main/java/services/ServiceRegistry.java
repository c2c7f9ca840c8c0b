package services;

import overlay.AdLauncher;
import util.IntentUtils;

/**
 * The services in use.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry current = new ServiceRegistry();

    public final AdLauncher adLauncher = new AdLauncher();
    public final IntentUtils intentUtils = new IntentUtils();
}
