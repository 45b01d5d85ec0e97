/*
 * Entry points for screens: loadBanner asks AdManager for an ad of the given size to show in a
 * container, and showThenDoSth puts an interstitial in front of the caller's action. Ads count as
 * disabled while AdsManager has no config; then banners are skipped and the action runs straight
 * away.
 */
package com.selrorex.effect.photo.dbisfu;

import android.view.ViewGroup;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.ResultCallback;
import app.ads.api.AdProvider;
import app.config.AdController;
import kotlin.jvm.functions.Function0;

// What the screens call: banners into a container, interstitials before an action
public final class ADAdapter {
    private ADAdapter() {
    }

    public static boolean isAdsDisabled() {
        return AdsManager.getConfig() == null;
    }

    public static void loadBanner(String placement, ADSize size, ViewGroup container) {
        if (isAdsDisabled() || container == null) {
            return;
        }
        // The callback shows the ad as soon as it is ready and returns true to claim it; errors
        // are dropped, which leaves the container empty.
        AdManager.instance.show(placement, size, container, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public boolean onReady(AdController adController) {
                adController.show();
                return true;
            }
        });
    }

    // Runs the action once the interstitial closes, or at once when none can be shown
    public static void showThenDoSth(String placement, Function0<?> action) {
        AdProvider provider = isAdsDisabled() ? null : AdManager.instance.pickWeightedAd(placement, AdManager.getAds());
        if (provider == null) {
            action.invoke();
            return;
        }
        // The action is bound to dismissal before show is called, so it runs after the ad closes;
        // on error it runs at once instead.
        AdManager.showInterstitial(placement, provider, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                action.invoke();
            }

            @Override
            public boolean onReady(AdController adController) {
                adController.setOnDismissed(() -> {
                    action.invoke();
                    return kotlin.Unit.INSTANCE;
                });
                adController.show();
                return true;
            }
        }, 0L);
    }
}
