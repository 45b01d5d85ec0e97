/*
 * Shows the saved .jpg files from StoragePaths.photoDir in a two-column grid where every fifth
 * item is full width. initData sets up the header, the list and a loading dialog, then scans the
 * directory through RxLoader and fills the adapter's list when the scan ends. Tapping an item
 * shows an interstitial ad and then opens PhotoPreActivitycaepd for that path. If the preview
 * reports a delete, the entry is removed from the list. Back and the left header icon both close
 * the screen, but only after an ad.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.caepdadapter.CreationAdaptercaepd;
import com.selrorex.effect.photo.dbisfu.caepddialog.LoadingDialog;
import com.selrorex.effect.photo.dbisfu.caepdmafrx.rx.RxLoader;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.StoragePaths;
import com.selrorex.effect.photo.dbisfu.caepdview.ReyclerViewItemDecorationcaepd;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class MyCreationActivitycaepd
        extends BaseActivitycaepd {

    /**
     * Request code for the preview screen; it differs from the base class codes.
     */
    final private int detailRequestCode = 100;
    /**
     * Index of the last tapped item, used to remove it when the preview reports a delete.
     */
    private int selectedPosition;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ad_head)
    LinearLayout llAd;

    LoadingDialog loadingDialog;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_my_creation_m;
    }

    @Override
    protected final void initData() {
        super.initData();
        ADAdapter.loadBanner("native_photo_my", ADSize.SMALL, llAd);
        loadingDialog = new LoadingDialog(this);
        // It stays visible until the scan succeeds or fails; both subscriber branches dismiss it.
        loadingDialog.show();

        tvTitle.setText(R.string.creation);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);

        // The adapter shares this list instance, so later updates change it in place rather than
        // replacing it.
        creationPaths = new ArrayList<>();

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {//跨度查询
            @Override
            public int getSpanSize(int position) {
                // Positions 4, 9, 14 and so on fill both columns. For position 4, (4 + 1) % 5 is
                // 0, which gives span 2; every other item takes one column.
                return (position + 1) % 5 == 0 ? 2 : 1;
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        rv.setLayoutManager(layoutManager);
        ReyclerViewItemDecorationcaepd reyclerViewItemDecoration = new ReyclerViewItemDecorationcaepd(this);
        rv.addItemDecoration(reyclerViewItemDecoration);
        adapter = new CreationAdaptercaepd(this, creationPaths);
        rv.setAdapter(adapter);

        // Matches only names ending in lowercase .jpg, so a file ending in .JPG is left out. It is
        // set before the loader below uses it.
        jpgFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().endsWith(".jpg");
            }
        };

        RxLoader.load(o -> {
            // The scan fills a new local list, so the shared list is touched only in the
            // subscriber. A path that is not a directory yields an empty list.
            ArrayList<String> creationPaths = new ArrayList<>();
            File layoutWorkFile = new File(StoragePaths.photoDir);
            if (layoutWorkFile.isDirectory()) {
                File[] files = layoutWorkFile.listFiles(jpgFilter);
                for (File file : files) {
                    creationPaths.add(file.getAbsolutePath());
                }
            }
            return creationPaths;
        })
                .as(RxLife.as(this))
                .subscribe(
                        paths -> {
                            // The contents are swapped in place because the adapter holds this
                            // same list.
                            creationPaths.clear();
                            creationPaths.addAll((List<String>) paths);
                            adapter.notifyDataSetChanged();
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        },
                        throwable -> {
                            // On error the list stays empty; only the dialog is closed.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                );

    }

    FileFilter jpgFilter;


    @Override
    public void onBackPressed() {
        // Finishing happens only inside the ad callback.
        ADAdapter.showThenDoSth("insert_photo_my", new Function0<Object>() {
            @Override
            public Object invoke() {
                MyCreationActivitycaepd.this.finish();
                return null;
            }
        });
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        ADAdapter.showThenDoSth("insert_photo_my", new Function0<Object>() {
            @Override
            public Object invoke() {
                MyCreationActivitycaepd.this.finish();
                return null;
            }
        });

    }

    List<String> creationPaths;

    CreationAdaptercaepd adapter;

    @Override
    protected final void initListener() {
        super.initListener();
        // initListener runs after initData, so adapter already exists here.
        adapter.itemClickListener = new CreationAdaptercaepd.CreationAdapterOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                Context context = activity;
                // The path is read when the item is tapped, before the ad shows, so the intent
                // carries the tapped item even if the ad takes a while.
                String path = creationPaths.get(position);

                ADAdapter.showThenDoSth("insert_photo_my", new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        Intent intent = new Intent(context, PhotoPreActivitycaepd.class);
                        intent.putExtra("path", path);
                        intent.putExtra("type", 4);
                        startActivityForResult(intent, detailRequestCode);
                        return null;
                    }
                });


            }
        };

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the isdelete extra decides this, not resultCode. The entry removed is the one at
        // selectedPosition, saved when the item was tapped.
        if (requestCode == detailRequestCode && data != null && data.getBooleanExtra("isdelete", false)) {
            creationPaths.remove(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }
}
