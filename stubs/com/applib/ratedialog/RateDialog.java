package com.applib.ratedialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.RatingBar;

// Stand-in for the rate-dialog library, which no registry serves: a dialog with a rating bar
// that hands the chosen rating to its listener and closes.
public class RateDialog extends Dialog {
    public interface RateListener {
        void onRated(float rating);
    }

    public RateListener listener;
    public RatingBar ratingBar;

    public RateDialog(Activity activity) {
        super(activity);
        ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (!fromUser) return;
            if (listener != null) listener.onRated(rating);
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ratingBar);
    }
}
