/*
 * A single callback with no arguments, so it carries no details about which ad was clicked.
 */
package adclient;

/**
 * Told when an ad is clicked.
 */
public interface AdClickListener {
    void onAdClicked();
}
