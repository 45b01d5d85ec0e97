/*
 * A splash screen that waits three seconds, then opens the main screen and finishes itself.
 * initData posts goToMainRunnable on a Handler with a 3000 ms delay. Back is ignored while it
 * waits, and onDestroy cancels the pending runnable.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.AppUtils;

public class WelcomeActivitycaepd extends BaseActivitycaepd {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * creates the activity.
     */
    private Handler handler = new Handler();

    @Override
    protected final void initData() {
        super.initData();

        Log.e("test", "ClassName--->" + this.getClass().getName());
        Log.e("test", "HashKey----->" + AppUtils.getHashKey(this));

        handler.postDelayed(goToMainRunnable, 3000);
    }

    Runnable goToMainRunnable = new Runnable() {
        @Override
        public void run() {
            WelcomeActivitycaepd.this.startActivity(
                    new Intent(WelcomeActivitycaepd.this, MainActivitycaepd.class));
            WelcomeActivitycaepd.this.finish();
        }
    };

    /**
     * The empty body swallows back, so the user cannot leave while the splash is waiting.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the runnable from opening the main screen after this
        // activity has been destroyed.
        if (handler != null && goToMainRunnable != null) {
            handler.removeCallbacks(goToMainRunnable);
        }

    }
}
