package app.config;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import app.ads.Logger;
import app.crypto.StringCrypt;

public final class AdConfig {
    @SerializedName("showCount")
    public int showCount = -1;
    @SerializedName("reqCount")
    public int reqCount = -1;
    @SerializedName("id")
    public String adId = "";
    @SerializedName("priority")
    public int priority = 1;
    @SerializedName("type")
    public String type = StringCrypt.decrypt("");
    @SerializedName("platform")
    public String platform = "";

    // adId may hold a JSON list of ids
    public final ArrayList<String> parseIds() {
        ArrayList<String> items = new ArrayList<>();
        String id = adId;
        if (id != null && !StringsKt.isBlank(id)) {
            try {
                items = new Gson().fromJson(adId, new StringListType().getType());
            } catch (Throwable error) {
                Logger.logException(StringCrypt.decrypt(""), error);
            }
        }
        return items;
    }

    @Override
    public final String toString() {
        return StringCrypt.decrypt("")
                + showCount
                + StringCrypt.decrypt("")
                + reqCount
                + StringCrypt.decrypt("")
                + adId
                + StringCrypt.decrypt("")
                + priority
                + StringCrypt.decrypt("")
                + type
                + StringCrypt.decrypt("")
                + platform
                + StringCrypt.decrypt("");
    }
}
