package com.selrorex.effect.photo.dbisfu;

import android.app.Application;

import ads.mopub.MoPubAdLoader;
import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.api.AdProvider;
import app.ads.banner.AdLoader;
import app.config2.RemoteConfig;
import app.crypto.StringCrypt;

// Starts the ad stack: the config from its raw resource and both providers; AdsManager runs the
// refresh loop as each screen comes to the front
public class PhotoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdsManager.init(this);
        RemoteConfig config = RemoteConfig.factory.loadFromResource(com.android.adadapter.R.raw.remote_config);
        AdsManager.setConfig(config);
        for (AdProvider provider : new AdProvider[]{new AdLoader(), new MoPubAdLoader()}) {
            // The ids the refresh loop preloads interstitials with: the config's list for the provider
            String preloadId = config.resolveList(StringCrypt.decrypt(""), provider.getAdUnitId());
            if (preloadId != null) {
                provider.getInterstitialIds().add(preloadId);
            }
            AdManager.getAds().add(provider);
        }
    }
}
