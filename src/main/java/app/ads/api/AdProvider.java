package app.ads.api;

import android.view.ViewGroup;

import com.selrorex.effect.photo.dbisfu.ADSize;

import java.util.ArrayList;

import app.ads.ResultCallback;

public interface AdProvider {

    String getAdUnitId();

    ArrayList<String> getInterstitialIds();

    int getDefaultWeight();

    boolean isPreloading();

    boolean isReady();

    ArrayList<String> getBannerIds();

    int getImpressionCount();

    boolean isInterstitialReady();

    void loadBanner(String placement, String adUnitId, ADSize size, ViewGroup container, ResultCallback callback);

    void loadInterstitial(String placement, String adUnitId, ResultCallback callback);

    void preloadInterstitial(String adUnitId, int attempt);

    void setAutoRefresh(boolean enabled);

    void setPriority(int priority);

    int getLoadState();

    void setRefreshInterval(int interval);

    void setRetryCount(int count);

    void setTimeoutSeconds(int seconds);

    boolean canShowPlacement(String placement);

    // Per-placement daily cap when the config names none; -1 for no cap
    int getFallbackLimit();
}
