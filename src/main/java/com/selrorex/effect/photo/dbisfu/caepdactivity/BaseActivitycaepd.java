/*
 * Base for full-screen, title-less activities: onCreate inflates the subclass layout from
 * getLayoutId, binds its views with ButterKnife, then calls the initData and initListener hooks in
 * that order, so both hooks can use bound views. It also holds the shared camera and storage
 * permission set and the request codes. Permission requests go through EasyPermissions:
 * checkPermissions starts a request, and onRequestPermissionsResult hands the system's answer back
 * to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied here or in a
 * subclass. The view binding is released in onDestroy.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.Logger;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

public abstract class BaseActivitycaepd extends AppCompatActivity
        implements EasyPermissions.PermissionCallbacks {
    private View contentView;
    protected Activity activity;
    /**
     * Request codes shared with subclasses: permissionRequestCode tags permission requests,
     * captureRequestCode tags camera results and settingsRequestCode tags returns from a settings
     * screen. A subclass needs other values for its own requests.
     */
    protected final int permissionRequestCode = 1111;
    protected final int captureRequestCode = 2222;
    protected final int extraRequestCode = 3333;
    protected final int settingsRequestCode = 4444;
    private Unbinder unbinder;
    /**
     * checkPermissions requests all three together, and subclasses test them as one set with
     * hasPermissions.
     */
    protected String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag and the no-title feature are set before setContentView, because
        // requesting a window feature after content is added throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);

        // Binding has to follow setContentView so ButterKnife can find the views; the returned
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        activity = this;
        // The hooks run after binding and in this order, so a subclass that builds an adapter in
        // initData can attach listeners to it in initListener.
        initData();
        initListener();
    }

    /**
     * Layout resource that is inflated as the whole content view.
     */
    protected abstract int getLayoutId();

    protected void initData() {}

    protected void initListener() {}

    // Requests the permissions, showing a rationale first when the system asks for one
    protected final void checkPermissions() {
        PermissionRequest.Builder builder = new PermissionRequest.Builder(this, permissionRequestCode, permissions);
        builder.setRationale(getString(R.string.sd_camera));
        builder.setPositiveButtonText(getString(R.string.ok));
        builder.setNegativeButtonText(getString(R.string.cancel));
        builder.setTheme(R.style.Theme_AppCompat_Light_Dialog_Alert);
        // build() falls back to the library's default texts for any of the three strings still null.
        PermissionRequest request = builder.build();
        // When all permissions are already held, no dialog is shown. Instead, a result with every
        // entry set to PERMISSION_GRANTED is fed to EasyPermissions, which reports it to the
        // host's onPermissionsGranted as if the system had answered.
        if (EasyPermissions.hasPermissions(request.getHelper().getContext(), request.getPerms())) {


            int[] grantResults = new int[request.getPerms().length];
            for (int i = 0; i < grantResults.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }

            EasyPermissions.onRequestPermissionsResult(
                    request.getRequestCode(), request.getPerms(), grantResults, request.getHelper().getHost());
            return;
        }


        final PermissionHelper helper = request.getHelper();
        final String rationale = request.getRationale();
        final String positiveButton = request.getPositiveButtonText();
        final String negativeButton = request.getNegativeButtonText();
        final int theme = request.getTheme();

        final int requestCode = request.getRequestCode();
        final String[] perms = request.getPerms();


        // The rationale dialog is shown if at least one permission has
        // shouldShowRequestPermissionRationale true, and the loop stops at the first such one. If
        // none does, the system prompt is requested directly.
        boolean shouldShowRationale = false;
        for (String perm : perms) {
            shouldShowRationale = helper.shouldShowRequestPermissionRationale(perm);
            if (shouldShowRationale) {
                break;
            }
        }

        if (shouldShowRationale) {
            helper.showRequestPermissionRationale(
                    rationale,
                    positiveButton,
                    negativeButton,
                    theme,
                    requestCode,
                    perms);
        } else {
            helper.directRequestPermissions(requestCode, perms);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields and their click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions split the results and call onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The base callbacks only log; MainActivitycaepd overrides both and calls these first.
        Logger.log("--onPermissionsGranted base---");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Logger.log("--onPermissionsDenied base---");
    }
}
