/*
 * Home screen with a banner ad and buttons for the camera, the gallery, saved creations and a
 * privacy policy page. The three storage buttons record the chosen action in pendingAction before
 * checking permissions. dispatchAction then resumes that action once permissions arrive, either in
 * onPermissionsGranted or when the user comes back from the settings screen in onActivityResult.
 * The camera path writes to a timestamped file in external storage, keeps that file across process
 * death through the saved state, and hands the captured photo to CropHelper. Back shows an
 * ExitDialog instead of finishing directly.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.CropHelper;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.DeviceRom;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.Logger;
import com.selrorex.effect.photo.dbisfu.caepdview.ExitDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class MainActivitycaepd
        extends BaseActivitycaepd {

    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;


    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected final void initData() {
        super.initData();
        // This runs after ButterKnife binding in the base onCreate, so llAd is already set.
        ADAdapter.loadBanner("native_main_big", ADSize.BIG, llAd);
    }


    @OnClick({R.id.iv_ad, R.id.iv_camera, R.id.iv_gallery, R.id.privacyPolicy, R.id.iv_creation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // Shows the ad with a callback that does nothing afterwards.
                ADAdapter.showThenDoSth("insert_main", new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return null;
                    }
                });
                break;
            case R.id.iv_camera:
                // pendingAction codes are 0 for camera, 1 for gallery and 2 for creations; they
                // must match the cases in dispatchAction.
                pendingAction = 0;
                if (EasyPermissions.hasPermissions(activity, permissions)) {
                    takePhoto();
                } else {
                    checkPermissions();
                }
                break;
            case R.id.iv_creation:
                pendingAction = 2;
                if (EasyPermissions.hasPermissions(activity, permissions)) {
                    openMyCreation();
                } else {
                    checkPermissions();
                }
                break;
            case R.id.iv_gallery:
                pendingAction = 1;
                if (EasyPermissions.hasPermissions(activity, permissions)) {
                    openPhotoDirList();
                } else {
                    checkPermissions();
                }
                break;
            case R.id.privacyPolicy:
                Uri uri = Uri.parse("https://privacy.example/policy");
                // Opens the policy page in whatever app handles ACTION_VIEW for this URI.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

        }
    }

    /**
     * The camera app writes the picture to photoFile, and onActivityResult reads it back. It is
     * the only capture state kept in onSaveInstanceState.
     */
    private File photoFile;

    private Uri photoUri;

    private void takePhoto() {
        // The capture intent is built only inside the ad callback, so the camera does not open
        // until ADAdapter invokes it.
        ADAdapter.showThenDoSth("insert_main", new Function0<Object>() {
            @Override
            public Object invoke() {
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The name carries a 14-digit timestamp from yyyyMMddHHmmss, so shots taken in
                // different seconds get different files. The file sits at the root of external
                // storage.
                photoFile = new File(Environment.getExternalStorageDirectory(), "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg");
                // From Android 7.0, passing a file URI to another app throws
                // FileUriExposedException, so a FileProvider content URI is used instead. The
                // authority string has to match the provider declared for the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//>=7.0
                    photoUri = FileProvider.getUriForFile(activity, "com.selrorex.effect.photo.dbisfu.fileProvider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                capture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);//将拍取的照片保存到指定URI
                startActivityForResult(capture, captureRequestCode);
                return null;
            }
        });
    }

    private void openPhotoDirList() {
        startActivity(new Intent(MainActivitycaepd.this, PhotoDirListActivitycaepd.class));
    }

    // 暂存的变量
    private int pendingAction = -1;

    /**
     * Any other value, such as the initial -1, does nothing.
     */
    private void dispatchAction(int action) {
        switch (action) {
            case 0:
                takePhoto();
                break;
            case 1:
                openPhotoDirList();
                break;
            case 2:
                openMyCreation();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // EasyPermissions calls this with only the granted subset, even when others were denied,
        // so the full set is checked again before the pending action is resumed.
        if (requestCode == permissionRequestCode) {
            if (EasyPermissions.hasPermissions(activity, permissions)) {
                dispatchAction(pendingAction);
                Logger.log("--onPermissionsGranted--" + pendingAction);
            }
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        Logger.log("--onPermissionsDenied--" + pendingAction);
        // The dialog appears only when at least one permission is permanently denied, so the
        // system prompt would no longer show. It cannot be cancelled; its OK button opens a
        // settings screen and Cancel just closes it. Ordinary denials only log.
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            String permission = getString(R.string.permission);
            String msg = getString(R.string.sd_camera);
            DialogInterface.OnClickListener okListener = (dialog, which) -> {
                dialog.dismiss();
                Activity context = activity;
                // When DeviceRom reports this ROM name, a vendor permission editor is opened, but
                // only if some activity resolves the intent; otherwise nothing is launched. Other
                // devices get the standard app details settings page for this package.
                if (TextUtils.equals(DeviceRom.getInstance().name, "sys_miui")) {
                    Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    localIntent.putExtra("extra_pkgname", context.getPackageName());
                    if (context.getPackageManager().queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                        // It is started with settingsRequestCode so that onActivityResult checks
                        // permissions again on return.
                        context.startActivityForResult(localIntent, settingsRequestCode);
                    }
                } else {
                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivityForResult(localIntent, settingsRequestCode);
                }
            };
            String permissionOk = getString(R.string.ok);
            String permissionCancel = getString(R.string.cancel);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(permission);
            builder.setMessage(msg);
            builder.setCancelable(false);
            builder.setPositiveButton(permissionOk, okListener);
            builder.setNegativeButton(permissionCancel, null);
            builder.create().show();

        }
    }

    // The camera may outlive this process: the file it writes into is kept with the saved state.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photoFile");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check runs whatever resultCode the settings screen returns. With all permissions
        // held the pending action runs; otherwise the request starts again.
        if (requestCode == settingsRequestCode) {
            if (EasyPermissions.hasPermissions(activity, permissions)) {
                dispatchAction(pendingAction);
            } else {
                checkPermissions();
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == captureRequestCode) {
                // The crop source is a plain file URI of photoFile, which onRestoreInstanceState
                // rebuilds if the process was recreated while the camera was open.
                Uri sourceUri = Uri.fromFile(new File(photoFile.getAbsolutePath()));
                CropHelper.startCrop(this, sourceUri);
            }
        }
        // Every result, including the crop's own, is also passed to CropHelper.
        CropHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    private void openMyCreation() {
        startActivity(new Intent(MainActivitycaepd.this, MyCreationActivitycaepd.class));
    }

    @Override
    public void onBackPressed() {
        // This replaces the default back handling; the activity finishes only when the dialog
        // invokes its callback.
        ExitDialog dialog = new ExitDialog(this);
        dialog.callback = this::finish;
        dialog.show();
    }


}
