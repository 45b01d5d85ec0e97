/*
 * Builds a confirm-to-exit dialog whose OK button runs a callback the caller assigns.
 */
package com.selrorex.effect.photo.dbisfu.caepdview;

import android.app.Activity;
import android.app.AlertDialog;

import com.selrorex.effect.photo.dbisfu.R;

// Asks before leaving the app; callback runs when the user confirms.
public class ExitDialog extends AlertDialog {
    public Runnable callback;

    public ExitDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.exit_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.ok), (dialog, which) -> {
            // Callback is read when OK is tapped, so it can be set after construction; if it is
            // null, OK only closes the dialog.
            if (callback != null) callback.run();
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (dialog, which) -> dismiss());
    }
}
