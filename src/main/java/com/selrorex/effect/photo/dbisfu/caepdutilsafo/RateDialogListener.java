/*
 * Sends a high rating from the rating dialog to the store page of this app's own package.
 */
package com.selrorex.effect.photo.dbisfu.caepdutilsafo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.applib.ratedialog.RateDialog;

// Four or five stars open the app's store page; fewer only close the dialog.
public class RateDialogListener implements RateDialog.RateListener {
    private final Activity activity;

    public RateDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRated(float rating) {
        // Ratings below 4 return at once; 3.5, for example, opens nothing.
        if (rating < 4) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Logger.log("--no store--");
        }
    }
}
