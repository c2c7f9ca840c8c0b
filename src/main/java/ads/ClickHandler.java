/*
 * A no-argument callback that returns nothing, so the click carries no details.
 */
package ads;

/**
 * Handles a click on an ad.
 */
public interface ClickHandler {
    void onClick();
}
