/*
 * Builds a two-button AlertDialog in its constructor. Rate starts a view intent for the store page
 * and swallows any failure, and Later has no listener of its own.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks for a rating: Rate opens the app's store page, Later closes the dialog.
 */
public final class RateAppDialog extends AlertDialog {

    public RateAppDialog(final Context context) {
        super(context);
        setTitle("Rate this app");
        setMessage("Enjoying the games? Tell us in the store.");
        setButton(BUTTON_POSITIVE, "Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As with the privacy page, a device with no app for the link keeps the screen.
                try {
                    // The package name is read at run time, so the store link always points at the
                    // app that is running.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                } catch (Exception e) {
                    // no app can open the link
                }
            }
        });
        // A null listener leaves Later with nothing to do but the dismissal AlertDialog performs
        // after any button click.
        setButton(BUTTON_NEGATIVE, "Later", (DialogInterface.OnClickListener) null);
    }
}
