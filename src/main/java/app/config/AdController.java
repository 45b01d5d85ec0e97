package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AdController {
    void load();

    void release();

    void show();

    Function0<Unit> getOnFailed();

    Function0<Unit> getOnLoaded();

    void setOnLoaded(Function0<Unit> onLoaded);
}
