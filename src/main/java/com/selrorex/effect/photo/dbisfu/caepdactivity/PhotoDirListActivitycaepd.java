/*
 * Shows photo folders as a vertical list and opens a chosen folder in the photo-selection screen.
 * initData builds the list, adapter and loading dialog and starts a media-store loader, whose
 * callback refills dirList and hides the dialog. initListener then maps each clicked adapter
 * position to a dirList index and sends that folder's ItemList as the "data" extra. Back press and
 * the left icon both go through the ad helper under the same key before finishing.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.caepddialog.LoadingDialog;
import com.selrorex.effect.photo.dbisfu.caepdadapter.DirsAdaptercaepd;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.Logger;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.MediaStoreHelpercaepd;
import com.selrorex.effect.photo.dbisfu.model.ItemList;

import java.util.ArrayList;
import java.util.List;

public class PhotoDirListActivitycaepd extends BaseActivitycaepd {

    @BindView(R.id.rv_dirs)
    RecyclerView rvDirs;
    @BindView(R.id.iv_right)
    ImageView ivSave;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.ll_ad_head)
    LinearLayout llAd;

    DirsAdaptercaepd dirsAdapter;
    /**
     * One list instance is handed to the adapter; the loader callback clears and refills it
     * instead of reassigning it, so the list the adapter was given is the one that changes.
     */
    List<ItemList> dirList;
    LoadingDialog loadingDialog;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_dir_list;
    }

    @Override
    protected final void initData() {
        titleTv.setText(getString(R.string.select_photos));
        super.initData();
        ADAdapter.loadBanner("native_dir_select", ADSize.SMALL, llAd);
        loadingDialog = new LoadingDialog(this);
        ivSave.setVisibility(View.GONE);
        dirList = new ArrayList<>();
        dirsAdapter = new DirsAdaptercaepd(this, dirList);
        rvDirs.setLayoutManager(new LinearLayoutManager(this));
        rvDirs.setAdapter(dirsAdapter);

        // Shown before loading starts and dismissed in onResult; the isShowing checks keep show
        // and dismiss from being repeated.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            Logger.log("----show--dialog--");
        }

        Bundle args = new Bundle();
        args.putBoolean("show_gif", false);
        // Loader id 0 with show_gif false in its arguments; the callback runs with the folder list
        // once the loader delivers it.
        getSupportLoaderManager().initLoader(0, args,
                new MediaStoreHelpercaepd.PhotoDirLoaderCallbacks(
                        this,
                        new MediaStoreHelpercaepd.OnResultCallback() {
                            @Override
                            public final void onResult(List<ItemList> data) {
                                Logger.log("----onResultCallback--" + data.get(0).photos.size());
                                // Clearing first means a repeated delivery replaces the folders
                                // rather than appending duplicates.
                                dirList.clear();
                                dirList.addAll(data);
                                dirsAdapter.notifyDataSetChanged();
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }));
    }

    @Override
    public void onBackPressed() {
        // Finishing happens inside the ad helper's callback, so the activity closes only when that
        // callback runs.
        ADAdapter.showThenDoSth("insert_dir_select", () -> {
            finish();
            return null;
        });
    }

    @Override
    protected final void initListener() {
        super.initListener();
        // Uses dirsAdapter created in initData, so initData must run before this or the assignment
        // throws a NullPointerException.
        dirsAdapter.itemClickListener = position -> {
            // convert the adapter position to an index in dirList
            int p = position - position / 5;
            // Subtracts one for each full five in the position: position 4 gives index 4, 5 gives
            // 4, 12 gives 10.
            ItemList itemList =
                    dirList.get(p);
            if (itemList != null) {
                Intent intent = new Intent(PhotoDirListActivitycaepd.this, PhotoSelectActivitycaepd.class);
                // Putting ItemList as an extra requires it to be a Parcelable or Serializable
                // type.
                intent.putExtra("data", itemList);
                startActivity(intent);
            }
        };

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        // Same path as onBackPressed, so the left icon and the back key behave alike.
        ADAdapter.showThenDoSth("insert_dir_select", () -> {
            finish();
            return null;
        });
    }
}
