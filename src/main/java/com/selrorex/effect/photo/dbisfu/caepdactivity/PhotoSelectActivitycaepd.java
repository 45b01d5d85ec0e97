/*
 * Shows the photos of the album passed as the serializable "data" extra in a three-column grid
 * with a banner ad above it. Every thirteenth grid cell spans the full row, so a clicked position
 * is mapped back to a photo index before the photo is looked up. A photo with a path goes to
 * CropHelper for cropping, and the crop result returns through onActivityResult. Without an album
 * no adapter is created, and initListener then adds no click handling. Back shows an interstitial
 * before finishing, while the left header button finishes directly.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.model.ItemList;
import com.selrorex.effect.photo.dbisfu.model.PhotoItem;
import com.selrorex.effect.photo.dbisfu.caepdadapter.PhotoAdaptercaepd;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.CropHelper;
import com.selrorex.effect.photo.dbisfu.caepdview.ReyclerViewItemDecorationcaepd;

import java.io.File;
import java.util.List;

public class PhotoSelectActivitycaepd extends BaseActivitycaepd {


    @BindView(R.id.iv_right)
    ImageView ivSave;

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    @BindView(R.id.ll_ad_head)
    LinearLayout llAd;

    @BindView(R.id.tv_title)
    TextView titleTv;
    private PhotoAdaptercaepd adapter;
    /**
     * Shares its list with the adapter, so click positions resolve against what the grid shows.
     */
    private List<PhotoItem> photoItems;

    private ItemList album;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_select;
    }



    @Override
    protected void initData() {
        super.initData();
        ivSave.setVisibility(View.GONE);
        titleTv.setText(getString(R.string.select_photos));

        ADAdapter.loadBanner("native_photo_select", ADSize.SMALL, llAd);

        album = (ItemList) getIntent().getSerializableExtra("data");
        // Without the extra, adapter stays null, and initListener returns early because of that.
        if (album == null) return;
        photoItems = album.photos;
        adapter = new PhotoAdaptercaepd(this, photoItems);
        // Three columns; the lookup below decides which cells use all three.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // (position + 1) % 13 == 0 holds for positions 12, 25, 38 and so on; those cells
                // span all three columns, and all others take one.
                if ((position + 1) % 13 == 0) {
                    return 3;
                } else {
                    return 1;
                }


            }
        });
        rvPhoto.setLayoutManager(manager);
        rvPhoto.addItemDecoration(new ReyclerViewItemDecorationcaepd(this));
        rvPhoto.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A null adapter means no album was given, so there is nothing to click.
        if (adapter == null) return;

        adapter.clickListener = new PhotoAdaptercaepd.OnPhotoClickListener() {
            @Override
            public void onItemClick(int position) {
                // every 13th grid cell spans the whole row and is not part of the photo list
                PhotoItem photoItem = photoItems.get(position - position / 13);
                // A null entry in the list is skipped without feedback.
                if (photoItem == null) return;

                String path = photoItem.path;
                // An empty or null path cannot be cropped, so a toast reports the failure instead.
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(PhotoSelectActivitycaepd.this, R.string.iamg_select_fail, Toast.LENGTH_SHORT).show();
                    return;
                }

                Uri imageUri = Uri.fromFile(new File(path));
                CropHelper.startCrop(PhotoSelectActivitycaepd.this, imageUri);
            }
        };
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // CropHelper handles the result of the crop started from a photo click.
        CropHelper.onActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The back key shows the interstitial and finishes only when the ad step calls back.
        ADAdapter.showThenDoSth("insert_photo_select", () -> {
            finish();
            return null;
        });
    }

    /**
     * Bound to iv_right, which initData hides; when clicked, it shows the ad and then closes the
     * screen.
     */
    @OnClick({R.id.iv_right})
    public void onViewClicked() {
        ADAdapter.showThenDoSth("insert_photo_select", () -> {
            finish();
            return null;
        });
    }

    @OnClick(R.id.iv_left)
    public void onBackClicked() {
        finish();
    }
}
