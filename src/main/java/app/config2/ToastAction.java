package app.config2;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ads.AdsManager;
import app.crypto.StringCrypt;

public final class ToastAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ToastAction INSTANCE;

    static {
        INSTANCE = new ToastAction();
    }

    public ToastAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        Toast.makeText(AdsManager.getApplication(), StringCrypt.decrypt(""), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
