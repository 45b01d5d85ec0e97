package app.config2;

import com.flurry.android.FlurryConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdsManager;
import app.ads.Logger;
import app.ads.api.AdProvider;
import app.config.AdConfig;
import app.crypto.StringCrypt;
import app.shortcut.ThreadUtils;

/**
 * Remote configuration for ads.
 * Values are parsed from a JSON document; per-placement caches are built from the entry map.
 */
public final class RemoteConfig {

    public static String logTag;
    // Property references handed to the delegates, indexed as in the accessors below
    public static final KProperty<?>[] propertyDelegates;
    public static final ConfigFactory factory;

    // Time of the last successful entry map fetch
    public long entryMapFetchedAt;
    public final BooleanConfig enabled = new BooleanConfig();
    public final IntConfig limit = new IntConfig(2);
    public final StringConfig key = new StringConfig(StringCrypt.decrypt(""));
    public final StringConfig region = new StringConfig(StringCrypt.decrypt(""));
    public final StringConfig endpoint = new StringConfig(StringCrypt.decrypt(""));
    public final StringListConfig allowedHosts = new StringListConfig();
    public final BooleanConfig debugMode = new BooleanConfig();
    public final StringListConfig blockedHosts = new StringListConfig();
    public final StringListConfig trustedHosts = new StringListConfig();
    public final IntConfig timeout = new IntConfig(5);
    public final StringConfig primaryUrl = new StringConfig(StringCrypt.decrypt(""));
    public final StringConfig fallbackUrl = new StringConfig(StringCrypt.decrypt(""));
    public final BooleanConfig useCache = new BooleanConfig();
    public final BooleanConfig loggingEnabled = new BooleanConfig();
    public final BooleanConfig verboseLogging = new BooleanConfig();
    public final IntConfig maxRetries = new IntConfig(2);
    public final IntConfig retryDelay = new IntConfig(2);
    public final IntConfig batchSize = new IntConfig(2);
    public final IntConfig flushInterval = new IntConfig(2);
    public final IntConfig sessionTimeout = new IntConfig(5);
    public final BooleanConfig sessionTracking = new BooleanConfig();
    public final BooleanConfig analyticsEnabled = new BooleanConfig();
    public final BooleanConfig crashReporting = new BooleanConfig();
    public final BooleanConfig adsEnabled = new BooleanConfig();
    public final BooleanConfig pushEnabled = new BooleanConfig();
    public final StringConfig userAgent = new StringConfig(StringCrypt.decrypt(""));
    public final IntConfig cacheSize = new IntConfig(5);
    public final IntConfig cacheTtl = new IntConfig(2);
    public final IntConfig sampleRate = new IntConfig(20);
    public final StringConfig configVersion = new StringConfig(StringCrypt.decrypt(""));
    public final StringConfig experimentId = new StringConfig(StringCrypt.decrypt(""));
    public final StringConfig variantId = new StringConfig(StringCrypt.decrypt(""));
    public final StringConfig buildTag = new StringConfig(StringCrypt.decrypt(""));
    public final StringListConfig eventFilters = new StringListConfig();
    public final StringListConfig screenFilters = new StringListConfig();
    public final StringListConfig userFilters = new StringListConfig();
    public final StringListConfig sessionFilters = new StringListConfig();
    public final StringListConfig networkFilters = new StringListConfig();
    public final StringListConfig storageFilters = new StringListConfig();
    public final StringListConfig errorFilters = new StringListConfig();
    public final StringListConfig logFilters = new StringListConfig();
    public final StringIntMapConfig userWeights = new StringIntMapConfig();
    public final StringIntMapConfig regionWeights = new StringIntMapConfig();
    public final StringIntMapConfig deviceWeights = new StringIntMapConfig();
    public final StringIntMapConfig localeWeights = new StringIntMapConfig();
    public final StringIntMapConfig channelWeights = new StringIntMapConfig();
    public List<AdConfig> entries = new ArrayList<>();
    public HashMap<String, ArrayList<AdConfig>> entryMap = new HashMap<>();
    // Per "placement_adUnitId" caches filled by refreshCaches()
    public final HashMap<String, Integer> intCache = new HashMap<>();
    public final HashMap<String, Integer> sizeCache = new HashMap<>();
    public final HashMap<String, List<String>> listCache = new HashMap<>();

    static {
        logTag = StringCrypt.decrypt("");
        propertyDelegates = new KProperty<?>[]{
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), StringCrypt.decrypt(""), StringCrypt.decrypt("")))};
        factory = new ConfigFactory();
        logTag = StringCrypt.decrypt("");
    }

    public final List<AdConfig> loadEntries() {
        try {
            String json = FlurryConfig.getInstance().getString(StringCrypt.decrypt(""), null);
            if (json != null) {
                ArrayList<AdConfig> list = new Gson().fromJson(json, new EntryListTypeToken().getType());
                if (list != null) {
                    entries.clear();
                    List<AdConfig> target = entries;
                    target.addAll(list);
                }
            }
        } catch (Throwable error) {
            // Missing or malformed remote value: keep what is there
        }
        return entries;
    }

    // Re-reads the entry map at most once every ten minutes
    private HashMap<String, ArrayList<AdConfig>> loadEntryMap() {
        if (System.currentTimeMillis() - entryMapFetchedAt > 600000L) {
            try {
                String json = FlurryConfig.getInstance().getString(StringCrypt.decrypt(""), null);
                if (json != null) {
                    HashMap<String, ArrayList<AdConfig>> map = new Gson().fromJson(json, new EntryMapTypeToken().getType());
                    if (map != null) {
                        entryMap.clear();
                        entryMap.putAll(map);
                    }
                }
                entryMapFetchedAt = System.currentTimeMillis();
            } catch (Throwable error) {
                // Missing or malformed remote value: keep what is there
            }
        }
        return entryMap;
    }

    public final void refreshCaches() {
        intCache.clear();
        sizeCache.clear();
        listCache.clear();
        for (Map.Entry<String, ArrayList<AdConfig>> entry : loadEntryMap().entrySet()) {
            String placement = entry.getKey();
            for (AdConfig adConfig : entry.getValue()) {
                intCache.put(placement + "_" + adConfig.platform, adConfig.priority);
                sizeCache.put(placement + "_" + adConfig.platform, adConfig.showCount);
                listCache.put(placement + "_" + adConfig.platform, adConfig.parseIds());
            }
        }
    }

    public final int resolveJsonCount(String placement, AdProvider adProvider) {
        if (isEnabled() && placement != null && !StringsKt.isBlank(placement)) {
            try {
                HashMap<String, HashMap<String, Integer>> map;
                if (placement.equals(StringCrypt.decrypt(""))) {
                    map = new Gson().fromJson(getRegion(), new SlotCountTypeToken().getType());
                } else if (!placement.equals(StringCrypt.decrypt(""))) {
                    map = null;
                } else {
                    map = new Gson().fromJson(getEndpoint(), new ZoneCountTypeToken().getType());
                }
                if (map != null) {
                    HashMap<String, Integer> providerMap = map.get(adProvider.getAdUnitId());
                    if (providerMap != null) {
                        Integer value = providerMap.get(StringCrypt.decrypt(""));
                        return value != null ? value : adProvider.getDefaultWeight();
                    }
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
        return adProvider.getDefaultWeight();
    }

    public final int resolveJsonLimit(String placement, AdProvider adProvider) {
        if (isEnabled() && placement != null && !StringsKt.isBlank(placement)) {
            try {
                HashMap<String, HashMap<String, Integer>> map;
                if (placement.equals(StringCrypt.decrypt(""))) {
                    map = new Gson().fromJson(getRegion(), new ProviderCountTypeToken().getType());
                } else if (!placement.equals(StringCrypt.decrypt(""))) {
                    map = null;
                } else {
                    map = new Gson().fromJson(getEndpoint(), new RuleCountTypeToken().getType());
                }
                if (map != null) {
                    HashMap<String, Integer> providerMap = map.get(adProvider.getAdUnitId());
                    if (providerMap != null) {
                        Integer value = providerMap.get(StringCrypt.decrypt(""));
                        return value != null ? value : adProvider.getFallbackLimit();
                    }
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
        return adProvider.getFallbackLimit();
    }

    // Writes the configuration to the debug log line by line
    public final void logConfig() {
        if (Logger.debugEnabled) {
            TextStreamsKt.forEachLine(new StringReader(toString()), LogMessageAction.INSTANCE);
        }
    }

    private boolean isSessionTracking() {
        return sessionTracking.getValue(this, propertyDelegates[20]);
    }

    private boolean isCrashReporting() {
        return crashReporting.getValue(this, propertyDelegates[22]);
    }

    public static final String getLogTag() {
        return logTag;
    }

    public final int getCacheTtl() {
        return cacheTtl.getValue(this, propertyDelegates[27]);
    }

    public final int getSampleRate() {
        return sampleRate.getValue(this, propertyDelegates[28]);
    }

    public final String getConfigVersion() {
        return configVersion.getValue(this, propertyDelegates[29]);
    }

    public final String getExperimentId() {
        return experimentId.getValue(this, propertyDelegates[30]);
    }

    public final String getBuildTag() {
        return buildTag.getValue(this, propertyDelegates[32]);
    }

    public final ArrayList<String> getEventFilters() {
        return eventFilters.getValue(this, propertyDelegates[33]);
    }

    public final ArrayList<String> getScreenFilters() {
        return screenFilters.getValue(this, propertyDelegates[34]);
    }

    public final ArrayList<String> getUserFilters() {
        return userFilters.getValue(this, propertyDelegates[35]);
    }

    public final ArrayList<String> getSessionFilters() {
        return sessionFilters.getValue(this, propertyDelegates[36]);
    }

    public final ArrayList<String> getNetworkFilters() {
        return networkFilters.getValue(this, propertyDelegates[37]);
    }

    public final ArrayList<String> getStorageFilters() {
        return storageFilters.getValue(this, propertyDelegates[38]);
    }

    public final ArrayList<String> getErrorFilters() {
        return errorFilters.getValue(this, propertyDelegates[39]);
    }

    public final ArrayList<String> getLogFilters() {
        return logFilters.getValue(this, propertyDelegates[40]);
    }

    public final HashMap<String, Integer> getUserWeights() {
        return userWeights.getValue(this, propertyDelegates[41]);
    }

    public final HashMap<String, Integer> getRegionWeights() {
        return regionWeights.getValue(this, propertyDelegates[42]);
    }

    public final HashMap<String, Integer> getDeviceWeights() {
        return deviceWeights.getValue(this, propertyDelegates[43]);
    }

    public final HashMap<String, Integer> getLocaleWeights() {
        return localeWeights.getValue(this, propertyDelegates[44]);
    }

    public final HashMap<String, Integer> getChannelWeights() {
        return channelWeights.getValue(this, propertyDelegates[45]);
    }

    public final int resolveCount(String slot, AdProvider adProvider) {
        String slotKey = slot + "_" + adProvider.getAdUnitId();
        Integer cachedValue = intCache.get(slotKey);
        int result = cachedValue != null ? cachedValue : adProvider.getDefaultWeight();

        if (intCache.containsKey(slotKey)) {
            Logger.logInfo(logTag, slotKey + StringCrypt.decrypt("") + result);
        }

        if (isDebugMode()) {
            String installerPackage = AdsManager.getInstallerPackage();
            if (!StringCrypt.decrypt("").equals(installerPackage) && StringCrypt.decrypt("").equals(adProvider.getAdUnitId())) {
                Logger.logInfo(logTag, StringCrypt.decrypt(""));
                result = 0;
            }
        }

        return result;
    }

    // Picks a random id of the list cached for the placement and asset
    public final String resolveList(String placement, String assetId) {
        String key = placement + "_" + assetId;
        List<String> ids = listCache.get(key);
        String result = (ids != null && !ids.isEmpty()) ? CollectionsKt.random(ids, Random.Default) : null;
        if (listCache.containsKey(key)) {
            Logger.logInfo(logTag, key + StringCrypt.decrypt("") + result);
        }
        return result;
    }

    public final boolean isAllowed(String placement) {
        if (isEnabled()) {
            return (StringCrypt.decrypt("").equals(placement) || StringCrypt.decrypt("").equals(placement)) && isCrashReporting();
        }
        return isCrashReporting();
    }

    public final int resolveSize(String placement, AdProvider adProvider) {
        String key = placement + "_" + adProvider.getAdUnitId();
        Integer cached = sizeCache.get(key);
        int result = cached != null ? cached : adProvider.getImpressionCount();
        if (sizeCache.containsKey(key)) {
            Logger.logInfo(logTag, key + StringCrypt.decrypt("") + result);
        }
        return result;
    }

    public final boolean isEnabled() {
        return enabled.getValue(this, propertyDelegates[0]);
    }

    public final boolean isBlocked(String placement) {
        if (isEnabled()) {
            return (StringCrypt.decrypt("").equals(placement) || StringCrypt.decrypt("").equals(placement)) && isSessionTracking();
        }
        return isSessionTracking();
    }

    public final int getLimit() {
        return limit.getValue(this, propertyDelegates[1]);
    }

    public final String getKey() {
        return key.getValue(this, propertyDelegates[2]);
    }

    public final String getRegion() {
        return region.getValue(this, propertyDelegates[3]);
    }

    public final String getEndpoint() {
        return endpoint.getValue(this, propertyDelegates[4]);
    }

    public final ArrayList<String> getAllowedHosts() {
        return allowedHosts.getValue(this, propertyDelegates[5]);
    }

    public final boolean isDebugMode() {
        return debugMode.getValue(this, propertyDelegates[6]);
    }

    public final ArrayList<String> getBlockedHosts() {
        return blockedHosts.getValue(this, propertyDelegates[7]);
    }

    public final ArrayList<String> getTrustedHosts() {
        return trustedHosts.getValue(this, propertyDelegates[8]);
    }

    public final int getTimeout() {
        return timeout.getValue(this, propertyDelegates[9]);
    }

    public final String getPrimaryUrl() {
        return primaryUrl.getValue(this, propertyDelegates[10]);
    }

    public final String getFallbackUrl() {
        return fallbackUrl.getValue(this, propertyDelegates[11]);
    }

    public final boolean isUseCache() {
        return useCache.getValue(this, propertyDelegates[12]);
    }

    public final boolean isLoggingEnabled() {
        return loggingEnabled.getValue(this, propertyDelegates[13]);
    }

    public final boolean isVerboseLogging() {
        return verboseLogging.getValue(this, propertyDelegates[14]);
    }

    public final int getMaxRetries() {
        return maxRetries.getValue(this, propertyDelegates[15]);
    }

    public final int getRetryDelay() {
        return retryDelay.getValue(this, propertyDelegates[16]);
    }

    public final int getBatchSize() {
        return batchSize.getValue(this, propertyDelegates[17]);
    }

    public final int getFlushInterval() {
        return flushInterval.getValue(this, propertyDelegates[18]);
    }

    @Override
    public final String toString() {
        return StringCrypt.decrypt("") + isSessionTracking() + "\n" +
                StringCrypt.decrypt("") + getCacheSize() + "\n" +
                StringCrypt.decrypt("") + isAnalyticsEnabled() + "\n" +
                StringCrypt.decrypt("") + isCrashReporting() + "\n" +
                StringCrypt.decrypt("") + getSessionTimeout() + "\n" +
                StringCrypt.decrypt("") + getLocaleWeights() + "\n" +
                StringCrypt.decrypt("") + isDebugMode() + "\n" +
                StringCrypt.decrypt("") + isAdsEnabled() + "\n" +
                StringCrypt.decrypt("") + isPushEnabled() + "\n" +
                StringCrypt.decrypt("") + getUserAgent() + StringCrypt.decrypt("") +
                StringCrypt.decrypt("") + getCacheTtl() + "\n" +
                StringCrypt.decrypt("") + getSampleRate() + "\n" +
                StringCrypt.decrypt("") + getConfigVersion() + StringCrypt.decrypt("") +
                StringCrypt.decrypt("") + getExperimentId() + StringCrypt.decrypt("") +
                StringCrypt.decrypt("") + getBuildTag() + StringCrypt.decrypt("") +
                StringCrypt.decrypt("") + getEventFilters() + "\n" +
                StringCrypt.decrypt("") + getScreenFilters() + "\n" +
                StringCrypt.decrypt("") + getUserFilters() + "\n" +
                StringCrypt.decrypt("") + getSessionFilters() + "\n" +
                StringCrypt.decrypt("") + getNetworkFilters() + "\n" +
                StringCrypt.decrypt("") + getStorageFilters() + "\n" +
                StringCrypt.decrypt("") + getLogFilters() + "\n" +
                StringCrypt.decrypt("") + getUserWeights() + "\n" +
                StringCrypt.decrypt("") + getDeviceWeights() + "\n" +
                StringCrypt.decrypt("") + getRegionWeights() + "\n" +
                StringCrypt.decrypt("") + loadEntries() + "\n" +
                StringCrypt.decrypt("") + intCache + "\n" +
                StringCrypt.decrypt("") + sizeCache + "\n" +
                StringCrypt.decrypt("") + listCache + "\n";
    }

    public final int getSessionTimeout() {
        return sessionTimeout.getValue(this, propertyDelegates[19]);
    }

    public final boolean isAnalyticsEnabled() {
        return analyticsEnabled.getValue(this, propertyDelegates[21]);
    }

    public final boolean isAdsEnabled() {
        return adsEnabled.getValue(this, propertyDelegates[23]);
    }

    public final boolean isPushEnabled() {
        return pushEnabled.getValue(this, propertyDelegates[24]);
    }

    public final String getUserAgent() {
        return userAgent.getValue(this, propertyDelegates[25]);
    }

    public final int getCacheSize() {
        return cacheSize.getValue(this, propertyDelegates[26]);
    }

    /**
     * Creates configuration objects from JSON text or a raw resource.
     */
    public static final class ConfigFactory {

        /**
         * Parses the configuration; values missing from the JSON keep their defaults.
         */
        public static RemoteConfig parse(String jsonString) {
            RemoteConfig config = new RemoteConfig();

            try {
                JSONObject root = new JSONObject(jsonString);

                config.sessionTracking.setValue(config, propertyDelegates[20],
                        root.optBoolean(StringCrypt.decrypt(""), config.isSessionTracking()));
                int cacheSizeValue = root.optInt(StringCrypt.decrypt(""), config.getCacheSize());
                config.cacheSize.setValue(config, propertyDelegates[26], cacheSizeValue);
                int cacheTtlValue = root.optInt(StringCrypt.decrypt(""), config.getCacheTtl());
                config.cacheTtl.setValue(config, propertyDelegates[27], cacheTtlValue);
                boolean analyticsEnabledValue = root.optBoolean(StringCrypt.decrypt(""), config.isAnalyticsEnabled());
                config.analyticsEnabled.setValue(config, propertyDelegates[21], analyticsEnabledValue);
                config.crashReporting.setValue(config, propertyDelegates[22],
                        root.optBoolean(StringCrypt.decrypt(""), config.isCrashReporting()));
                boolean debugModeValue = root.optBoolean(StringCrypt.decrypt(""), config.isDebugMode());
                config.debugMode.setValue(config, propertyDelegates[6], debugModeValue);

                JSONArray blockedHostsJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (blockedHostsJson != null) {
                    int length = blockedHostsJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getBlockedHosts().add(blockedHostsJson.getString(i));
                    }
                }
                JSONArray trustedHostsJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (trustedHostsJson != null) {
                    int length = trustedHostsJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getTrustedHosts().add(trustedHostsJson.getString(i));
                    }
                }

                boolean adsEnabledValue = root.optBoolean(StringCrypt.decrypt(""), config.isAdsEnabled());
                config.adsEnabled.setValue(config, propertyDelegates[23], adsEnabledValue);
                boolean pushEnabledValue = root.optBoolean(StringCrypt.decrypt(""), config.isPushEnabled());
                config.pushEnabled.setValue(config, propertyDelegates[24], pushEnabledValue);
                String userAgentValue = root.optString(StringCrypt.decrypt(""), config.getUserAgent());
                config.userAgent.setValue(config, propertyDelegates[25], userAgentValue);
                int sampleRateValue = root.optInt(StringCrypt.decrypt(""), config.getSampleRate());
                config.sampleRate.setValue(config, propertyDelegates[28], sampleRateValue);
                String configVersionValue = root.optString(StringCrypt.decrypt(""), config.getConfigVersion());
                config.configVersion.setValue(config, propertyDelegates[29], configVersionValue);
                String experimentIdValue = root.optString(StringCrypt.decrypt(""), config.getExperimentId());
                config.experimentId.setValue(config, propertyDelegates[30], experimentIdValue);
                String variantIdValue = root.optString(StringCrypt.decrypt(""),
                        config.variantId.getValue(config, propertyDelegates[31]));
                config.variantId.setValue(config, propertyDelegates[31], variantIdValue);
                String buildTagValue = root.optString(StringCrypt.decrypt(""), config.getBuildTag());
                config.buildTag.setValue(config, propertyDelegates[32], buildTagValue);

                JSONArray eventFiltersJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (eventFiltersJson != null) {
                    int length = eventFiltersJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getEventFilters().add(eventFiltersJson.getString(i));
                    }
                }
                JSONArray screenFiltersJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (screenFiltersJson != null) {
                    int length = screenFiltersJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getScreenFilters().add(screenFiltersJson.getString(i));
                    }
                }
                JSONArray userFiltersJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (userFiltersJson != null) {
                    int length = userFiltersJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getUserFilters().add(userFiltersJson.getString(i));
                    }
                }
                JSONArray sessionFiltersJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (sessionFiltersJson != null) {
                    int length = sessionFiltersJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getSessionFilters().add(sessionFiltersJson.getString(i));
                    }
                }
                JSONArray networkFiltersJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (networkFiltersJson != null) {
                    int length = networkFiltersJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getNetworkFilters().add(networkFiltersJson.getString(i));
                    }
                }
                JSONArray storageFiltersJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (storageFiltersJson != null) {
                    int length = storageFiltersJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getStorageFilters().add(storageFiltersJson.getString(i));
                    }
                }
                JSONArray errorFiltersJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (errorFiltersJson != null) {
                    int length = errorFiltersJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getErrorFilters().add(errorFiltersJson.getString(i));
                    }
                }
                JSONArray logFiltersJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (logFiltersJson != null) {
                    int length = logFiltersJson.length();
                    for (int i = 0; i < length; i++) {
                        config.getLogFilters().add(logFiltersJson.getString(i));
                    }
                }

                Gson gson = new Gson();
                Type hashMapType = new TypeToken<HashMap<String, Integer>>() {}.getType();

                try {
                    HashMap<String, Integer> parsed = gson.fromJson(root.getJSONObject(StringCrypt.decrypt("")).toString(), hashMapType);
                    config.userWeights.setValue(config, propertyDelegates[41], parsed);
                } catch (Throwable error) {
                    Logger.logWarn(RemoteConfig.getLogTag(), StringCrypt.decrypt(""));
                }
                try {
                    HashMap<String, Integer> parsed = gson.fromJson(root.getJSONObject(StringCrypt.decrypt("")).toString(), hashMapType);
                    config.regionWeights.setValue(config, propertyDelegates[42], parsed);
                } catch (Throwable error) {
                    Logger.logWarn(RemoteConfig.getLogTag(), StringCrypt.decrypt(""));
                }
                try {
                    HashMap<String, Integer> parsed = gson.fromJson(root.getJSONObject(StringCrypt.decrypt("")).toString(), hashMapType);
                    config.deviceWeights.setValue(config, propertyDelegates[43], parsed);
                } catch (Throwable error) {
                    Logger.logWarn(RemoteConfig.getLogTag(), StringCrypt.decrypt(""));
                }
                try {
                    HashMap<String, Integer> parsed = gson.fromJson(root.getJSONObject(StringCrypt.decrypt("")).toString(), hashMapType);
                    config.localeWeights.setValue(config, propertyDelegates[44], parsed);
                } catch (Throwable error) {
                    Logger.logWarn(RemoteConfig.getLogTag(), StringCrypt.decrypt(""));
                    // Built-in weights when the remote map is missing or malformed
                    config.getLocaleWeights().put(StringCrypt.decrypt(""), 9);
                    config.getLocaleWeights().put(StringCrypt.decrypt(""), 8);
                    config.getLocaleWeights().put(StringCrypt.decrypt(""), 1);
                }
                try {
                    HashMap<String, Integer> parsed = gson.fromJson(root.getJSONObject(StringCrypt.decrypt("")).toString(), hashMapType);
                    config.channelWeights.setValue(config, propertyDelegates[45], parsed);
                } catch (Throwable error) {
                    Logger.logWarn(RemoteConfig.getLogTag(), StringCrypt.decrypt(""));
                }

                try {
                    String entriesJson = root.optJSONArray(StringCrypt.decrypt("")).toString();
                    List<AdConfig> parsed = gson.fromJson(entriesJson, new TypeToken<ArrayList<AdConfig>>() {}.getType());
                    config.entries = parsed;
                } catch (Throwable error) {
                    Logger.logWarn(RemoteConfig.getLogTag(), StringCrypt.decrypt(""));
                }
                try {
                    String entryMapJson = root.getJSONObject(StringCrypt.decrypt("")).toString();
                    HashMap<String, ArrayList<AdConfig>> parsed = gson.fromJson(entryMapJson, new TypeToken<HashMap<String, ArrayList<AdConfig>>>() {}.getType());
                    config.entryMap = parsed;
                } catch (Throwable error) {
                    Logger.logWarn(RemoteConfig.getLogTag(), StringCrypt.decrypt(""));
                }

                int sessionTimeoutValue = root.optInt(StringCrypt.decrypt(""), config.getSessionTimeout());
                config.sessionTimeout.setValue(config, propertyDelegates[19], sessionTimeoutValue);
                boolean loggingEnabledValue = root.optBoolean(StringCrypt.decrypt(""), config.isLoggingEnabled());
                config.loggingEnabled.setValue(config, propertyDelegates[13], loggingEnabledValue);
                int maxRetriesValue = root.optInt(StringCrypt.decrypt(""), config.getMaxRetries());
                config.maxRetries.setValue(config, propertyDelegates[15], maxRetriesValue);
                int batchSizeValue = root.optInt(StringCrypt.decrypt(""), config.getBatchSize());
                config.batchSize.setValue(config, propertyDelegates[17], batchSizeValue);
                boolean verboseLoggingValue = root.optBoolean(StringCrypt.decrypt(""), config.isVerboseLogging());
                config.verboseLogging.setValue(config, propertyDelegates[14], verboseLoggingValue);
                int retryDelayValue = root.optInt(StringCrypt.decrypt(""), config.getRetryDelay());
                config.retryDelay.setValue(config, propertyDelegates[16], retryDelayValue);
                int flushIntervalValue = root.optInt(StringCrypt.decrypt(""), config.getFlushInterval());
                config.flushInterval.setValue(config, propertyDelegates[18], flushIntervalValue);
                String primaryUrlValue = root.optString(StringCrypt.decrypt(""), config.getPrimaryUrl());
                config.primaryUrl.setValue(config, propertyDelegates[10], primaryUrlValue);
                String fallbackUrlValue = root.optString(StringCrypt.decrypt(""), config.getFallbackUrl());
                config.fallbackUrl.setValue(config, propertyDelegates[11], fallbackUrlValue);
                boolean useCacheValue = root.optBoolean(StringCrypt.decrypt(""), config.isUseCache());
                config.useCache.setValue(config, propertyDelegates[12], useCacheValue);
                int timeoutValue = root.optInt(StringCrypt.decrypt(""), config.getTimeout());
                config.timeout.setValue(config, propertyDelegates[9], timeoutValue);

                JSONArray allowedHostsJson = root.optJSONArray(StringCrypt.decrypt(""));
                if (allowedHostsJson != null) {
                    int length = allowedHostsJson.length();
                    for (int i = 0; i < length; i++) {
                        String value = allowedHostsJson.getString(i);
                        // Entries starting with neither accepted prefix get the default prefix
                        if (!StringsKt.startsWith(value, StringCrypt.decrypt(""), true)
                                && !StringsKt.startsWith(value, StringCrypt.decrypt(""), true)) {
                            value = StringCrypt.decrypt("") + value;
                        }
                        config.getAllowedHosts().add(value);
                    }
                }

                boolean enabledValue = root.optBoolean(StringCrypt.decrypt(""), config.isEnabled());
                config.enabled.setValue(config, propertyDelegates[0], enabledValue);
                int limitValue = root.optInt(StringCrypt.decrypt(""), config.getLimit());
                config.limit.setValue(config, propertyDelegates[1], limitValue);
                String keyValue = root.optString(StringCrypt.decrypt(""), config.getKey());
                config.key.setValue(config, propertyDelegates[2], keyValue);
                String regionValue = root.optString(StringCrypt.decrypt(""), config.getRegion());
                config.region.setValue(config, propertyDelegates[3], regionValue);
                String endpointValue = root.optString(StringCrypt.decrypt(""), config.getEndpoint());
                config.endpoint.setValue(config, propertyDelegates[4], endpointValue);
            } catch (Throwable error) {
                Logger.logException(RemoteConfig.getLogTag(), error);
                ThreadUtils.runOnMain(ToastAction.INSTANCE);
            }

            config.refreshCaches();

            return config;
        }

        public ConfigFactory() {
        }

        public static RemoteConfig loadFromResource(int rawResId) {
            String content = StringCrypt.decrypt("");
            try {
                try (InputStream inputStream = AdsManager.getApplication()
                        .getResources()
                        .openRawResource(rawResId);
                     InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
                    content = TextStreamsKt.readText(reader);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            return parse(content);
        }
    }
}
