package app.ads;

import app.analytics.EventTracker;
import app.ads.api.AdProvider;
import app.shortcut.DeviceUtils;
import app.crypto.StringCrypt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class RefreshLoop extends Lambda<Unit> implements Function0<Unit> {
    public static final RefreshLoop INSTANCE = new RefreshLoop();

    public RefreshLoop() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        List<AdProvider> arrayList = new ArrayList<>(AdManager.getAds());
        AdProvider adProvider = null;
        String adKey;
        do {
            refresh:
            {
                AdProvider currentAd = AdManager.getCurrentAd();
                if (currentAd == null || !currentAd.isInterstitialReady()) {
                    AdProvider preloadingAd = AdManager.getCurrentAd();
                    if (preloadingAd == null || !preloadingAd.isPreloading()) {
                        break refresh;
                    }
                }
                // Keep the current provider for 30 minutes
                if (System.currentTimeMillis() - AdManager.getLastAdTime() < 1800000L) {
                    break;
                }
                EventTracker.trackEventWithParam(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
            if (adProvider != null) {
                arrayList.remove(adProvider);
            }
            adProvider = AdManager.instance.pickWeightedAd(StringCrypt.decrypt(""), arrayList);
            if (adProvider == null) {
                break;
            }
            AdManager.setCurrentAd(adProvider);
            AdManager.setLastAdTime(System.currentTimeMillis());
            adKey = AdManager.pickId(adProvider.getInterstitialIds());
            if (adKey != null) {
                if (DeviceUtils.isDebuggable(AdsManager.getApplication())) {
                    if (Intrinsics.areEqual(adProvider.getAdUnitId(), StringCrypt.decrypt(""))) {
                        adKey = StringCrypt.decrypt("");
                    } else if (Intrinsics.areEqual(adProvider.getAdUnitId(), StringCrypt.decrypt(""))
                            && !StringsKt.contains(adKey, StringCrypt.decrypt(""), false)) {
                        adKey = ArraysKt.random(new String[]{StringCrypt.decrypt(""),
                                StringCrypt.decrypt(""),
                                StringCrypt.decrypt("")}, kotlin.random.Random.Default) + adKey;
                    }
                }
                adProvider.preloadInterstitial(adKey, 0);
            }
        } while (adKey == null);
        return Unit.INSTANCE;
    }
}
