package ads.mopub;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RetryTask extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final LoadListener listener;

    @Override
    public final Unit invoke() {
        this.listener.adLoader.preloadInterstitial(this.listener.placement, this.listener.attemptCount + 1);
        return Unit.INSTANCE;
    }

    public RetryTask(LoadListener loadListener) {
        super(0);
        this.listener = loadListener;
    }
}
