/*
 * Previews one image file and changes its buttons and actions by the integer extra "type". The
 * "path" image is loaded with Glide into the preview while a loading dialog is shown, and either
 * load callback closes the dialog. Type 0 or 3 sends the image to cropping, type 1 opens the
 * save-success screen and deletes the "cutpath" file, type 2 offers a home button and type 4
 * offers share and delete. Back and cancel show an interstitial ad first and, for types 1 and 3,
 * delete the previewed file before finishing. Crop results come back through onActivityResult and
 * go to CropHelper.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.caepddialog.LoadingDialog;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.CropHelper;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.Logger;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.AppUtils;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.MediaUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class PhotoPreActivitycaepd extends BaseActivitycaepd {

    /**
     * File shown, shared, cropped or deleted, depending on the type.
     */
    String imagePath;

    /**
     * Read only for type 1 and deleted once the save button is pressed.
     */
    private String cutPath;

    @BindView(R.id.ll_ad_head)
    LinearLayout llAd;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_cancel)
    TextView ivCancel;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.iv_pre)
    ImageView ivPre;

    @BindView(R.id.iv_right)
    ImageView ivSure;

    @BindView(R.id.iv_save_done)
    TextView ivYes;


    /**
     * Stays -1 when the extra is missing; then no type branch matches, so the screen shows the
     * preview with its default buttons, and the save button does nothing.
     */
    private int type=-1;

    private LoadingDialog loadingDialog;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_pre;
    }



    @Override
    protected void initData() {
        super.initData();
        ADAdapter.loadBanner("native_photo_pre", ADSize.SMALL, llAd);

        loadingDialog = new LoadingDialog(this);
        // Shown before the Glide load starts; both Glide callbacks dismiss it.
        loadingDialog.show();

     // Hidden by default; only types 2 and 4 make it visible and give it their own listener.
     ivSure.setVisibility(View.GONE);
        imagePath = getIntent().getStringExtra("path");

        type = getIntent().getIntExtra("type", -1);

        tvTitle.setText(R.string.preview);

        // Types 0 and 3 share the "yes" label and, in onViewClicked, both go to cropping.
        if(type==0||type==3){
            ivYes.setText(R.string.yes);
        }
        else if(type==1){
            //保存
            cutPath = getIntent().getStringExtra("cutpath");
            ivYes.setText(R.string.save);
        }else if(type==2){
            // Type 2 hides every action except the home button.
            ivYes.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            tvTitle.setText(R.string.save);
            ivSure.setVisibility(View.VISIBLE);
            ivSure.setImageResource(R.drawable.iv_home);
            // The home button opens the main screen and closes this one.
            ivSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PhotoPreActivitycaepd.this, MainActivitycaepd.class);
                    startActivity(intent);
                    finish();
                }
            });
        }else if(type==4){
            ivYes.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            ivSure.setVisibility(View.VISIBLE);
            ivSure.setImageResource(R.drawable.iv_share);
              // In type 4 the right button shares the file, and the delete button stays visible.
              ivSure.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      shareImage(PhotoPreActivitycaepd.this,imagePath);
                  }
              });
        }

        Logger.log("--bitmap--"+imagePath);

            // Each listener callback returns false, so Glide still handles the result itself after
            // the dialog has been closed.
            Glide.with(this)
                    .load(imagePath)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Logger.log("sdawdwa------onLoadFailed--" + Thread.currentThread().getName());
                            // The isShowing check skips dismiss when the dialog has already been
                            // closed.
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Logger.log("sdawdwa---onResourceReady-----" + Thread.currentThread().getName());
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            return false;
                        }
                    }).into(ivPre);

    }


    public static void shareImage(Context mContext, String filePath) {

        Uri uri = AppUtils.getUriForFile(mContext, filePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        mContext.startActivity(Intent.createChooser(intent, "share"));
    }

    @Override
    public void onBackPressed() {
        // Runs the finishing step only after the ad step hands control back. Types 1 and 3 remove
        // the previewed file first, so it does not stay behind when the user leaves.
        ADAdapter.showThenDoSth("insert_photo_pre", () -> {
            if(type==1||type==3){
                deleteImage(imagePath);
            }
            finish();
            return null;
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_cancel, R.id.iv_save_done,R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.iv_left://返回
                // Same path as the back key: ad first, then delete for types 1 and 3, then finish.
                ADAdapter.showThenDoSth("insert_photo_pre", () -> {
                    if(type==1||type==3){
                        deleteImage(imagePath);
                    }
                    finish();
                    return null;
                });
                break;
            case R.id.iv_save_done:
                // Types 0 and 3 start cropping on a file Uri of the previewed path after the ad;
                // the crop result reaches onActivityResult.
                if(type==0||type==3){
                ADAdapter.showThenDoSth("insert_photo_pre", () -> {
                    Uri imageUri = Uri.fromFile(new File(imagePath));
                    CropHelper.startCrop(PhotoPreActivitycaepd.this, imageUri);
                    return null;
                });
             }else if(type==1){
                    // Type 1 opens the save-success screen with the same path once the ad step
                    // calls back.
                    ADAdapter.showThenDoSth("insert_photo_pre", () -> {
                        Intent intent = new Intent(PhotoPreActivitycaepd.this, SaveSuccessActivitycaepd.class);
                        intent.putExtra("path",imagePath);
                        startActivity(intent);
                        return null;
                    });

                    // Runs right after showThenDoSth is called, outside the callback, so cutPath
                    // is removed whether or not the ad callback has run yet.
                    deleteImage(cutPath);
                }

                break;

            case R.id.iv_delete://删除图片
                // Delete involves no ad: the file is removed and the screen closes at once.
                deleteImage(imagePath);
                Intent intent = new Intent(PhotoPreActivitycaepd.this, MyCreationActivitycaepd.class);
                intent.putExtra("isdelete", true);
                // The intent is never started; it only carries isdelete=true back to the caller
                // with result code 1.
                setResult(1, intent);
                finish();
                break;
        }
    }

    private void deleteImage(String path){
        try {
            // A null or empty path is ignored, and any exception from deleteFile is swallowed, so
            // a failed delete leaves no trace.
            if(TextUtils.isEmpty(path))return;
            MediaUtils.deleteFile(this, new File(path));
        }catch (Exception e){

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // CropHelper receives every result, including those of crops started from this screen.
        CropHelper.onActivityResult(this, requestCode, resultCode, intent);
    }

}
