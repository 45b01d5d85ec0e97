package com.selrorex.effect.photo.dbisfu;

import android.app.Application;

import ads.mopub.MoPubAdLoader;
import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.banner.AdLoader;
import app.config2.RemoteConfig;

// Starts the ad stack: the config from its raw resource, both providers and the refresh loop
public class PhotoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdsManager.init(this);
        AdsManager.setConfig(RemoteConfig.factory.loadFromResource(com.android.adadapter.R.raw.remote_config));
        AdManager.getAds().add(new AdLoader());
        AdManager.getAds().add(new MoPubAdLoader());
        AdManager.startRefreshLoop();
    }
}
