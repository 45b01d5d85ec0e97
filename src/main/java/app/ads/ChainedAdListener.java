package app.ads;

import app.ads.api.AdProvider;
import app.config.AdController;
import app.crypto.StringCrypt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChainedAdListener implements ResultCallback {
    public final AdProvider provider;
    public final String chain;
    public final ResultCallback callback;
    public final List<AdProvider> remaining;

    public ChainedAdListener(AdProvider provider, String chain, ResultCallback callback, List<AdProvider> remaining) {
        this.provider = provider;
        this.chain = chain;
        this.callback = callback;
        this.remaining = remaining;
    }

    @Override
    public final void onError(int code, String message) {
        Intrinsics.checkParameterIsNotNull(message, StringCrypt.decrypt(""));
        List<AdProvider> others = new ArrayList<>(this.remaining);
        others.remove(this.provider);
        Logger.logInfo(AdManager.getLogTag(), StringCrypt.decrypt("") + this.provider.getAdUnitId() + StringCrypt.decrypt("") + this.chain);
        AdManager.instance.tryAdsInOrder(this.callback, others, this.chain);
    }

    @Override
    public final boolean onReady(AdController adController) {
        Intrinsics.checkParameterIsNotNull(adController, StringCrypt.decrypt(""));
        Logger.logInfo(AdManager.getLogTag(),
                StringCrypt.decrypt("") + this.provider.getAdUnitId() + StringCrypt.decrypt("") + this.chain);
        return this.callback.onReady(adController);
    }
}
