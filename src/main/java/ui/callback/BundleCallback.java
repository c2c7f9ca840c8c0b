/*
 * Single-method callback that receives a Bundle as its result.
 */
package ui.callback;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(final Bundle bundle);
}
