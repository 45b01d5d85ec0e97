package app.ads.api.large;

import java.util.ArrayList;

import app.ads.api.AdProvider;

// A provider whose big banners use their own id list
public abstract class BigSizeAdLoader implements AdProvider {
    public final ArrayList<String> bigBannerIds = new ArrayList<>();
}
