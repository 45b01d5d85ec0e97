/*
 * Shows the image that was just saved, with a large banner ad, and can show a rating dialog once.
 * initData reads the image path from the launching intent's "path" extra and stores it in
 * imagePath, which the preview and share handlers use later. The right and left title buttons and
 * the system back key all lead to backToMain. Both backToMain and the image tap do their
 * navigation only inside the callback passed to ADAdapter.showThenDoSth under the "insert_success"
 * key. The rating dialog appears only when a remote config flag is on and a local preference says
 * it has not been shown yet.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.AppUtils;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.RateDialogListener;
import com.applib.ratedialog.RateDialog;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryConfig;

public class SaveSuccessActivitycaepd extends BaseActivitycaepd {

    @BindView(R.id.iv_right)
    ImageView ivHome;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_title)
    TextView titleTv;

    /**
     * Set only in initData; if the intent has no "path" extra it stays null and is passed on
     * unchanged to Glide, the preview screen and the share Uri.
     */
    private String imagePath;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_save_success;
    }

    @Override
    protected final void initData() {
        super.initData();

        // The field bound to iv_right gets the home icon, because on this screen that button leads
        // back to the main screen.
        ivHome.setImageResource(R.drawable.iv_home);

        ADAdapter.loadBanner("native_success", ADSize.BIG, llAd);

        imagePath = getIntent().getStringExtra("path");
        Glide.with(this).load(imagePath).into(ivSuccess);

        titleTv.setText(R.string.save);

        // 满足条件时，弹出评分Dialog
        if (FlurryConfig.getInstance().getBoolean("rate_star_key", false)) {
            // RATE_KEY in the private "RateSP" preferences records that the dialog was shown; once
            // it is true this block never shows the dialog again.
            SharedPreferences spRate = getApplicationContext()
                    .getSharedPreferences("RateSP", MODE_PRIVATE);
            if (!spRate.getBoolean("RATE_KEY", false)) {
                RateDialog rateDialog = new RateDialog(SaveSuccessActivitycaepd.this);
                rateDialog.listener = new RateDialogListener(SaveSuccessActivitycaepd.this);
                // ratingBar is checked for null before the dialog is reset to zero stars.
                if (rateDialog.ratingBar != null) {
                    rateDialog.ratingBar.setRating(0.0F);
                }
                if (!rateDialog.isShowing()) {
                    rateDialog.show();
                    // The flag is written right after show, not after the user rates, so a
                    // dismissed dialog still counts as shown; apply writes it in the background.
                    spRate.edit().putBoolean("RATE_KEY", true).apply();
                }
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // Both ids take the same exit path; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.iv_right:
                backToMain();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it goes through the same ad-then-main path
        // as the home button.
        backToMain();
    }

    private void backToMain() {
        ADAdapter.showThenDoSth("insert_success", () -> {
            Intent intent = new Intent(SaveSuccessActivitycaepd.this, MainActivitycaepd.class);
            startActivity(intent);
            // Finishing here means pressing back on the main screen does not come back to this
            // screen.
            finish();
            return null;
        });
    }

    @OnClick(R.id.iv_success)
    public void onViewClicked() {
        // Opens the preview with the same path and type 2; unlike backToMain, this screen is not
        // finished, so back from the preview returns here.
        ADAdapter.showThenDoSth("insert_success", () -> {
            Intent intent = new Intent(SaveSuccessActivitycaepd.this, PhotoPreActivitycaepd.class);
            intent.putExtra("path", imagePath);
            intent.putExtra("type", 2);
            startActivity(intent);
            return null;
        });
    }

    @OnClick({R.id.share_01, R.id.share_02, R.id.share_03, R.id.share_04, R.id.share_05})
    public void onClickShare() {
        // AppUtils.getUriForFile turns the stored path into a Uri for the receiving app; the same
        // ACTION_SEND chooser opens whichever of the five share buttons is tapped.
        Uri uri = AppUtils.getUriForFile(this, imagePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "share"));
    }
}
