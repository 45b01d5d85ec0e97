package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AdController {
    void show();

    void clearOnClicked();

    void clearOnShown();

    Function0<Unit> getOnClicked();

    Function0<Unit> getOnShown();

    void setOnDismissed(Function0<Unit> onDismissed);
}
