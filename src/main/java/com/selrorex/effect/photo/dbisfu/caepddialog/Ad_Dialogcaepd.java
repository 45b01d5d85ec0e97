/*
 * A dialog that shows a banner ad with yes and no buttons. onCreate sets the layout, binds the
 * views and loads the banner into llAdDialog. Either button dismisses the dialog, but only yes
 * calls the listener's onConfirm. show() sizes the window to wrap its content and centres it.
 */
package com.selrorex.effect.photo.dbisfu.caepddialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;

public class Ad_Dialogcaepd extends Dialog {

    private DialogConfirmListener listener;
    @BindView(R.id.ll_ad_dialog)
    LinearLayout llAdDialog;

    public Ad_Dialogcaepd(Context context, DialogConfirmListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        ButterKnife.bind(this);

        // A back press or a touch outside also closes the dialog, without calling onConfirm.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ADAdapter.loadBanner("native_photo_dialog", ADSize.BIG, llAdDialog);
    }

    @OnClick({R.id.tv_dialog_yes, R.id.tv_dialog_no})
    public void onViewClicked(View view) {
        // Dismissal happens before the callback, so onConfirm runs with the dialog already closed.
        if (this.isShowing()) {
            this.dismiss();
        }
        if (this.listener == null) return;
        switch (view.getId()) {
            case R.id.tv_dialog_yes:
                this.listener.onConfirm();
                break;
        }
    }

    @Override
    public void show() {
        // The window layout is set after super.show(), which on the first show runs onCreate and
        // sets the content.
        super.show();
        WindowManager.LayoutParams linearParams =
                this.getWindow().getAttributes();  // 获取对话框当前的参数值
        linearParams.gravity = Gravity.CENTER;
        linearParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        linearParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With the decor padding removed, the window is exactly the size of its content.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(linearParams);
    }

    public interface DialogConfirmListener {
        void onConfirm();
    }
}
