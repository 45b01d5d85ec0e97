package ads.mopub;

import kotlin.c.b.e;
import kotlin.l;

public final class RetryTask extends e implements kotlin.c.a.a_2 {
    public final LoadListener listener;

    @Override
    public final Object a() {
        LoadListener loadListener = this.listener;
        loadListener.adLoader.recordImpression(loadListener.placement, loadListener.attemptCount + 1);
        return l.a;
    }

    public RetryTask(LoadListener loadListener) {
        super(0);
        this.listener = loadListener;
    }
}
