package app.ads;

import android.view.ViewGroup;

import app.ads.api.AdProvider;
import app.ads.banner.AdLoader;
import app.ads.api.large.BigSizeAdLoader;
import app.shortcut.DeviceUtils;
import app.shortcut.ThreadUtils;
import app.crypto.StringCrypt;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AdManager {
    public static AdProvider currentAd;
    public static long lastAdTime;
    public static String logTag;
    public static final AdManager instance;
    public static final Random random;
    public static final List<AdProvider> ads;
    public static final List<AdProvider> pendingAds;
    public static final Map<String, Long> lastUsedTimes;

    static {
        logTag = StringCrypt.decrypt("");
        instance = new AdManager();

        logTag = StringCrypt.decrypt("");
        random = new Random();
        ads = new ArrayList<>();
        pendingAds = new ArrayList<>();
        lastUsedTimes = new LinkedHashMap<>();
    }

    public final void show(String placement, ADSize adSize, ViewGroup viewGroup, ResultCallback resultCallback) {
        Intrinsics.checkParameterIsNotNull(placement, StringCrypt.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adSize, StringCrypt.decrypt(""));
        Intrinsics.checkParameterIsNotNull(viewGroup, StringCrypt.decrypt(""));
        Intrinsics.checkParameterIsNotNull(resultCallback, StringCrypt.decrypt(""));
        List<AdProvider> localAds = new ArrayList<>(ads);

        AdProvider pickedAd = null;
        String adKey;
        do {
            if (pickedAd != null) {
                Logger.logError(logTag, pickedAd.getAdUnitId() + StringCrypt.decrypt(""));
                localAds.remove(pickedAd);
            }
            pickedAd = pickWeightedAd(placement, localAds);
            if (pickedAd == null) {
                resultCallback.onError(0, StringCrypt.decrypt(""));
                return;
            }
            adKey = AdsManager.getConfig().resolveList(placement, pickedAd.getAdUnitId());
            if (adKey == null) {
                List<String> bannerIds;
                if (pickedAd instanceof AdLoader) {
                    switch (adSize) {
                        case BIG:
                            bannerIds = pickedAd.getBannerIds();
                            break;
                        default:
                            bannerIds = ((AdLoader) pickedAd).nativeBannerIds;
                            break;
                    }
                } else {
                    if (!(pickedAd instanceof BigSizeAdLoader)) {
                        adKey = pickId(pickedAd.getBannerIds());
                        continue;
                    }
                    switch (adSize) {
                        case BIG:
                            bannerIds = ((BigSizeAdLoader) pickedAd).bigBannerIds;
                            break;
                        default:
                            bannerIds = pickedAd.getBannerIds();
                            break;
                    }
                }
                adKey = pickId(bannerIds);
            }
        } while (adKey == null);

        // Debuggable builds replace or prefix the id for some providers
        if (DeviceUtils.isDebuggable(AdsManager.getApplication())) {
            if (Intrinsics.areEqual(pickedAd.getAdUnitId(), StringCrypt.decrypt(""))) {
                adKey = StringCrypt.decrypt("");
            } else if (Intrinsics.areEqual(pickedAd.getAdUnitId(), StringCrypt.decrypt(""))
                    && !StringsKt.contains(adKey, StringCrypt.decrypt(""), false)) {
                adKey = ArraysKt.random(new String[]{StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), StringCrypt.decrypt("")},
                        kotlin.random.Random.Default) + adKey;
            }
        }
        pickedAd.loadBanner(placement, adKey, adSize, viewGroup, resultCallback);
    }

    public static void showInterstitial(String placement, AdProvider adProvider, ResultCallback callback, long delay) {
        String adKey = AdsManager.getConfig().resolveList(placement, adProvider.getAdUnitId());
        if (adKey == null) {
            adKey = pickId(adProvider.getInterstitialIds());
        }
        if (adKey == null) {
            callback.onError(0, StringCrypt.decrypt(""));
            return;
        }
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
        AdProvider current = currentAd;
        boolean useCurrent;
        if (current != null) {
            boolean allowed = Intrinsics.areEqual(placement, StringCrypt.decrypt(""))
                    ? !Intrinsics.areEqual(current.getAdUnitId(), StringCrypt.decrypt("")) : true;
            AdProvider weighted = currentAd;
            if (weighted == null) {
                Intrinsics.throwNpe();
            }
            if (AdsManager.getConfig().resolveCount(placement, weighted) > 0) {
                AdProvider resolved = currentAd;
                if (resolved == null) {
                    Intrinsics.throwNpe();
                }
                useCurrent = AdsManager.getConfig().resolveList(placement, resolved.getAdUnitId()) == null && allowed;
            } else {
                useCurrent = false;
            }
        } else {
            useCurrent = false;
        }
        AdProvider shown;
        if (delay <= 0L) {
            AdProvider currentReady;
            if (useCurrent && (currentReady = currentAd) != null && currentReady.isInterstitialReady()) {
                shown = currentAd;
                if (shown == null) {
                    Intrinsics.throwNpe();
                }
                shown.loadInterstitial(placement, adKey, callback);
                return;
            }
            if (!adProvider.isInterstitialReady()) {
                List<AdProvider> ready = new ArrayList<>();
                for (AdProvider provider : ads) {
                    boolean usable;
                    if (provider.isInterstitialReady()) {
                        if (AdsManager.getConfig().resolveCount(placement, provider) > 0) {
                            usable = AdsManager.getConfig().resolveList(placement, provider.getAdUnitId()) == null;
                        } else {
                            usable = false;
                        }
                    } else {
                        usable = false;
                    }
                    if (usable) {
                        ready.add(provider);
                    }
                }
                List<AdProvider> filtered;
                if (Intrinsics.areEqual(placement, StringCrypt.decrypt(""))) {
                    filtered = new ArrayList<>();
                    for (AdProvider provider : ready) {
                        if (!Intrinsics.areEqual(provider.getAdUnitId(), StringCrypt.decrypt(""))) {
                            filtered.add(provider);
                        }
                    }
                } else {
                    filtered = ready;
                }
                if (filtered.isEmpty()) {
                    callback.onError(-1, StringCrypt.decrypt(""));
                    return;
                }
                CollectionsKt.first(filtered).loadInterstitial(placement, adKey, callback);
                return;
            }
        } else if (useCurrent) {
            AdProvider ready = currentAd;
            if (ready == null || !ready.isInterstitialReady()) {
                AdProvider preloading = currentAd;
                if (preloading == null || !preloading.isPreloading()) {
                    adProvider.loadInterstitial(placement, adKey, callback);
                    return;
                }
            }
            shown = currentAd;
            if (shown == null) {
                Intrinsics.throwNpe();
            }
            shown.loadInterstitial(placement, adKey, callback);
            return;
        }
        adProvider.loadInterstitial(placement, adKey, callback);
    }

    public static final AdProvider getCurrentAd() {
        return currentAd;
    }

    public static final void setLastAdTime(long time) {
        lastAdTime = time;
    }

    public static void loadFromPending(AdManager manager, ResultCallback resultCallback) {
        manager.tryAdsInOrder(resultCallback, pendingAds, "");
    }

    public static final void setCurrentAd(AdProvider adProvider) {
        currentAd = adProvider;
    }

    public static final long getLastAdTime() {
        return lastAdTime;
    }

    // Picks a random id, skipping ones used within the configured interval unless it is the last one left
    public static String pickId(List<String> list) {
        if (list.isEmpty()) {
            return null;
        }
        List<String> tempList = new ArrayList<>(list);
        String chosen;
        long lastUsedTime;
        long now;
        do {
            chosen = CollectionsKt.random(tempList, kotlin.random.Random.Default);
            tempList.remove(chosen);
            if (tempList.isEmpty()) {
                break;
            }
            Long lastUsedTimeObj = lastUsedTimes.get(chosen);
            lastUsedTime = lastUsedTimeObj != null ? lastUsedTimeObj : 0L;
            now = System.currentTimeMillis();
        } while (lastUsedTime > now - AdsManager.getConfig().getSampleRate() * 1000);
        Intrinsics.checkExpressionValueIsNotNull(chosen, StringCrypt.decrypt(""));
        lastUsedTimes.put(chosen, System.currentTimeMillis());
        return chosen;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static List<AdProvider> getAds() {
        return ads;
    }

    public static List<AdProvider> getPendingAds() {
        return pendingAds;
    }

    public static void startRefreshLoop() {
        if (ADAdapter.isAdsDisabled()) {
            return;
        }
        ThreadUtils.execute(RefreshLoop.INSTANCE);
    }

    // Picks a provider at random, weighted by the configured count for the placement
    public final AdProvider pickWeightedAd(String placement, List<? extends AdProvider> list) {
        Intrinsics.checkParameterIsNotNull(placement, StringCrypt.decrypt(""));
        Intrinsics.checkParameterIsNotNull(list, StringCrypt.decrypt(""));

        boolean isEmpty = list.isEmpty();
        AdProvider result = null;
        if (isEmpty) {
            return null;
        }
        int totalWeight = 0;
        Iterator<? extends AdProvider> iterator = list.iterator();
        while (iterator.hasNext()) {
            AdProvider adProvider = iterator.next();
            int weightCount = AdsManager.getConfig().resolveCount(placement, adProvider);
            totalWeight += weightCount;
        }
        if (totalWeight <= 0) {
            return null;
        }

        int rand = random.nextInt(totalWeight);
        int i = 0;
        int cumulativeWeight = 0;
        boolean targetFound = false;
        while (!targetFound && i < list.size()) {
            AdProvider adProvider = list.get(i);
            int weight = AdsManager.getConfig().resolveCount(placement, adProvider);
            cumulativeWeight += weight;
            if (cumulativeWeight > rand) {
                targetFound = true;
            } else {
                i++;
            }
        }

        if (i < list.size()) {
            result = list.get(i);
            if (result.canShowPlacement(placement)) {
                Logger.logInfo(logTag, placement + StringCrypt.decrypt("") + result.getAdUnitId());
            } else {
                Logger.logError(logTag, placement + StringCrypt.decrypt("") + result.getAdUnitId() + StringCrypt.decrypt(""));
                ArrayList<AdProvider> newList = new ArrayList<>(list);
                newList.remove(result);
                result = pickWeightedAd(placement, newList);
            }
        }
        return result;
    }

    public final void tryAdsInOrder(ResultCallback resultCallback, List<AdProvider> adProviders, String chain) {
        AdProvider adProv;
        String filterId;
        while (true) {
            Intrinsics.checkParameterIsNotNull(resultCallback, StringCrypt.decrypt(""));
            Intrinsics.checkParameterIsNotNull(adProviders, StringCrypt.decrypt(""));
            Intrinsics.checkParameterIsNotNull(chain, StringCrypt.decrypt(""));
            adProv = null;
            List<AdProvider> loadedAds = new ArrayList<>();
            for (AdProvider provider : adProviders) {
                if (provider.isInterstitialReady()) {
                    loadedAds.add(provider);
                }
            }
            if (!loadedAds.isEmpty()) {
                List<AdProvider> filtered = new ArrayList<>();
                for (AdProvider loaded : loadedAds) {
                    String unitId = loaded.getAdUnitId();
                    List<AdProvider> tempList = new ArrayList<>();
                    for (AdProvider other : adProviders) {
                        if (Intrinsics.areEqual(other.getAdUnitId(), unitId)) {
                            tempList.add(other);
                        }
                    }
                    AdProvider sameUnit = CollectionsKt.firstOrNull(tempList);
                    boolean matched;
                    if (sameUnit != null) {
                        List<String> missing = new ArrayList<>();
                        for (String placement : loaded.getInterstitialIds()) {
                            if (!sameUnit.getInterstitialIds().contains(placement)) {
                                missing.add(placement);
                            }
                        }
                        matched = missing.isEmpty() && sameUnit.canShowPlacement(StringCrypt.decrypt(""));
                    } else {
                        matched = false;
                    }
                    if (matched) {
                        filtered.add(loaded);
                    }
                }
                adProv = CollectionsKt.firstOrNull(filtered);
            }
            if (adProv == null) {
                adProv = pickWeightedAd(StringCrypt.decrypt(""), adProviders);
            }
            if (adProv == null) {
                resultCallback.onError(0, StringCrypt.decrypt(""));
                return;
            }
            chain = chain + StringCrypt.decrypt("") + adProv.getAdUnitId();
            filterId = pickId(adProv.getInterstitialIds());
            if (filterId != null) {
                break;
            }
            Logger.logError(logTag, adProv.getAdUnitId() + StringCrypt.decrypt(""));
            List<AdProvider> updateAdsList = new ArrayList<>(adProviders);
            updateAdsList.remove(adProv);
            Logger.logInfo(logTag, StringCrypt.decrypt("") + adProv.getAdUnitId() + StringCrypt.decrypt("") + chain);
            adProviders = updateAdsList;
        }

        if (DeviceUtils.isDebuggable(AdsManager.getApplication())) {
            if (Intrinsics.areEqual(adProv.getAdUnitId(), StringCrypt.decrypt(""))) {
                filterId = StringCrypt.decrypt("");
            } else if (Intrinsics.areEqual(adProv.getAdUnitId(), StringCrypt.decrypt(""))
                    && !StringsKt.contains(filterId, StringCrypt.decrypt(""), false)) {
                filterId = ArraysKt.random(new String[]{StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")}, kotlin.random.Random.Default) + filterId;
            }
        }
        adProv.loadInterstitial(StringCrypt.decrypt(""), filterId, new ChainedAdListener(adProv, chain, resultCallback, adProviders));
    }
}
