package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

// Stand-in for the MoPub SDK (not served here): no network; a banner is a plain coloured bar of its size's height that loads at once.
public class MoPubView extends TextView {
    public enum MoPubAdSize {
        HEIGHT_90(90), HEIGHT_250(250), HEIGHT_280(280);

        private final int height;

        MoPubAdSize(int height) {
            this.height = height;
        }
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(144, 202, 249));
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        setText(adUnitId);
    }

    public void setAdSize(MoPubAdSize size) {
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub always reports the banner loaded once the main looper runs the posted task and
     * never calls onBannerFailed, whereas the real MoPub SDK requests an ad over the network.
     */
    public void loadAd() {
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
