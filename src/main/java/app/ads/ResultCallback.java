package app.ads;

import app.config.AdController;

public interface ResultCallback {
    void onError(int code, String message);

    // Returns true when the caller has taken the ad
    boolean onReady(AdController adController);
}
