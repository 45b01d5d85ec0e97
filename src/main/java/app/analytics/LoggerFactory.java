package app.analytics;

import com.facebook.appevents.AppEventsLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ads.AdsManager;

public final class LoggerFactory extends Lambda<AppEventsLogger> implements Function0<AppEventsLogger> {
    public static final LoggerFactory instance = new LoggerFactory();

    @Override
    public final AppEventsLogger invoke() {
        return AppEventsLogger.newLogger(AdsManager.getApplication());
    }

    public LoggerFactory() {
        super(0);
    }
}
