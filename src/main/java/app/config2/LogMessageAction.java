package app.config2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ads.Logger;

public final class LogMessageAction extends Lambda<Unit> implements Function1<String, Unit> {
    public static final LogMessageAction INSTANCE;

    @Override
    public final Unit invoke(String msg) {
        Logger.logDebug(RemoteConfig.getLogTag(), msg);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new LogMessageAction();
    }

    public LogMessageAction() {
        super(1);
    }
}
