/*
 * A modal spinner dialog in the MyDialog style. Because it is not cancelable, the back key does
 * not close it, so the code that opens it must dismiss it.
 */
package com.selrorex.effect.photo.dbisfu.caepddialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.selrorex.effect.photo.dbisfu.R;

public class LoadingDialog extends android.app.Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}
