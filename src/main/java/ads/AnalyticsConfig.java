package ads;

/**
 * Analytics settings.
 */
public final class AnalyticsConfig {
}
