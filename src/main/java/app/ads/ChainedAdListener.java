package app.ads;

import app.ads.api.AdProvider;
import app.config.AdController;
import app.crypto.StringCrypt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChainedAdListener implements ResultCallback {
    public final AdProvider $this_apply;
    public final String $chain;
    public final ResultCallback $callback;
    public final List $remaining;

    public ChainedAdListener(AdProvider adProvider, String str, ResultCallback resultCallback, List list) {
        this.$this_apply = adProvider;
        this.$chain = str;
        this.$callback = resultCallback;
        this.$remaining = list;
    }

    @Override
    public final void onError(int i, String str) {
        Intrinsics.checkParameterIsNotNull(str, StringCrypt.decrypt(""));
        ArrayList arrayList = new ArrayList(this.$remaining);
        arrayList.remove(this.$this_apply);
        Logger.logInfo(AdManager.getLogTag(), StringCrypt.decrypt("") + this.$this_apply.getAdUnitId() + StringCrypt.decrypt("") + this.$chain);
        AdManager.instance._tryAdsInOrder(this.$callback, arrayList, this.$chain);
    }

    @Override
    public final boolean onReady(AdController adController) {
        Intrinsics.checkParameterIsNotNull(adController, StringCrypt.decrypt(""));
        Logger.logInfo(AdManager.getLogTag(),
                StringCrypt.decrypt("") + this.$this_apply.getAdUnitId() + StringCrypt.decrypt("") + this.$chain);
        return this.$callback.onReady(adController);
    }
}
