/*
 * An Android screen for editing one photo: it loads an image from a path, scales it to fit the
 * screen, and lets the user lay sticker bitmaps over it from a horizontal list that has two tabs
 * of sources. The picture and its stickers are captured from the root layout, saved as a JPEG, and
 * the saved path is passed to a success screen. The user can also swap the base photo by picking
 * an image and cropping it square; the old file is deleted and the new one goes back through
 * loadImage. One loading dialog is shared by every async step, and onBackPressed will not act
 * while it is showing.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.caepdadapter.FilterAdaptercaepd;
import com.selrorex.effect.photo.dbisfu.caepdadapter.SucaiAdaptercaepd;
import com.selrorex.effect.photo.dbisfu.caepddialog.Ad_Dialogcaepd;
import com.selrorex.effect.photo.dbisfu.caepddialog.LoadingDialog;
import com.selrorex.effect.photo.dbisfu.caepdmafrx.rx.RxLoader;
import com.selrorex.effect.photo.dbisfu.caepdsticker.view.sticker.StickerView;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.ContentUtils;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.CropHelper;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.MediaUtils;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.StoragePaths;
import com.selrorex.effect.photo.dbisfu.caepdview.SucaiRecyclerViewItemDecorationcaepd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midavel.cutface.FaceSwapPaths;
import com.rxjava.rxlife.RxLife;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoEditActivitycaepd extends BaseActivitycaepd {

    /**
     * Comes from the "imagurl" extra and is replaced by the cropped file's path after a crop;
     * loadImage always reads the current value.
     */
    private String imagePath;

    @BindView(R.id.iv_fg)
    ImageView ivFg;
    @BindView(R.id.sv)
    StickerView sv;

    @BindView(R.id.fl_root)
    FrameLayout flRoot;

    @BindView(R.id.ad_container)
    LinearLayout llAd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_smoke_white)
    ImageView llSmokeWhite;
    @BindView(R.id.ll_magic)
    ImageView llMagic;
    @BindView(R.id.rv_sucai)
    RecyclerView rvSucai;


    LoadingDialog loadingDialog;

    @BindView(R.id.bg_rv_sucai)
    TextView bg_rv_sucai;

    @BindView(R.id.iv_add_img)
    ImageView addImg;

    /**
     * Last bitmap Glide delivered for imagePath; it is overwritten on each reload.
     */
    Bitmap fgBitmap;

    /**
     * Index 0 is llSmokeWhite and index 1 is llMagic, so the index passed to selectTab picks the
     * tab by position in this list.
     */
    private List<ImageView> tabViews;
    private SucaiAdaptercaepd sucaiAdapter;
    /**
     * Backing list handed to sucaiAdapter, so it is changed in place (clear then addAll) and never
     * reassigned.
     */
    private List<String> sucaiUrls;
    FilterAdaptercaepd filterAdapter;
    /**
     * Backing list shared with filterAdapter in the same way as sucaiUrls.
     */
    List<String> filterUrls;
    /**
     * -1 means no tab is selected and the sticker strip is hidden; onBackPressed reads it to
     * decide between closing the strip and showing the exit dialog.
     */
    private int selectedTab = -1;
    /**
     * Set inside the background save and read in its subscriber, so the success screen gets the
     * same name that was written.
     */
    String photoFileName;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_edit;
    }

    /**
     * The dialog is built before loadImage because the Glide callbacks dismiss it. The adapters
     * built here are the ones initListener gives click handlers to, so they must exist before that
     * method runs.
     */
    @Override
    protected final void initData() {
        super.initData();
        // Fills the llAd container with the banner for the "native_photo_edit" slot.
        ADAdapter.loadBanner("native_photo_edit", ADSize.SMALL, llAd);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        tvTitle.setText(getResources().getString(R.string.face));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        imagePath = getIntent().getStringExtra("imagurl");

        loadImage();
        tabViews = new ArrayList<>();
        tabViews.add(llSmokeWhite);
        tabViews.add(llMagic);

        sucaiUrls = new ArrayList<>();
        filterUrls = new ArrayList<>();

        filterAdapter = new FilterAdaptercaepd(PhotoEditActivitycaepd.this, filterUrls);
        sucaiAdapter = new SucaiAdaptercaepd(PhotoEditActivitycaepd.this, sucaiUrls);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSucai.setLayoutManager(mLayoutManager);
        rvSucai.addItemDecoration(new SucaiRecyclerViewItemDecorationcaepd(this));
        rvSucai.setAdapter(sucaiAdapter);
        // Opens tab 0 as if llSmokeWhite were tapped: it sets the tab, sets the title and loads
        // the face list.
        selectTab(0);
        tvTitle.setText(R.string.effects);
        loadSucaiList();
    }

    /**
     * The image is fitted to the full screen size, not the parent's size, keeping its aspect
     * ratio. Example with a 1080x1920 screen (ratio 0.5625): a 2000x1000 image (ratio 2.0) takes
     * the width branch, where ratio = 2000/1080 ≈ 1.852, giving 1080x540. A 500x2000 image (ratio
     * 0.25) takes the height branch, where ratio = 2000/1920 ≈ 1.042, giving 480x1920.
     */
    private void loadImage() {
        Glide.with(this).asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {
                    fgBitmap = resource;
                    ivFg.setImageBitmap(fgBitmap);

                    ImageView image = ivFg;
                    int screenWidth, screenHeight;
                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    screenWidth = dm.widthPixels;
                    screenHeight = dm.heightPixels;
                    // The intrinsic size is read from the drawable just set, so it matches
                    // fgBitmap's pixel size.
                    Drawable drawable = image.getDrawable();
                    // 获得实际图片的宽高
                    int imageWidth = drawable.getIntrinsicWidth();
                    int imageHeight = drawable.getIntrinsicHeight();
                    // 获取图片的宽高比
                    float imageWidthHeight = imageWidth / (float) imageHeight;
                    // 获取容器的宽高比
                    float viewWidthHeight = screenWidth / (float) screenHeight;
                    int rect_width;
                    int rect_height;
                    if (viewWidthHeight > imageWidthHeight) {// 容器宽高比大于图片宽高比，说明高度一致
                        // 获取缩小的比例
                        float ratio = imageHeight / (float) screenHeight;
                        // 算出比例缩小后的宽度
                        rect_width = (int) (imageWidth / ratio);
                        rect_height = screenHeight;
                    } else if (viewWidthHeight < imageWidthHeight) {// 容器宽高比小于图片宽高比,说明宽度一致
                        float ratio = (imageWidth / (float) screenWidth);
                        rect_width = screenWidth;
                        rect_height = (int) (imageHeight / ratio);

                    } else {// 容器宽高比=图片宽高比
                        rect_height = screenHeight;
                        rect_width = screenWidth;
                    }


                    // New layout params make ivFg exactly the fitted size, so getWidth and
                    // getHeight later return these values.
                    ViewGroup.LayoutParams fgParams = ivFg.getLayoutParams();
                    fgParams.width = rect_width;
                    fgParams.height = rect_height;
                    ivFg.setLayoutParams(fgParams);
                    // Runs after the next layout pass, when ivFg has taken its new size, so the
                    // sticker view is sized to cover the same area as the image.
                    ivFg.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams lp = sv.getLayoutParams();
                            lp.width = ivFg.getWidth();
                            lp.height = ivFg.getHeight();
                            sv.setLayoutParams(lp);
                            // The dialog shown in initData closes only here or on failure, so it
                            // stays up until the image and sticker view are sized.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });

                }
            }

            @Override
            public void onLoadFailed(Drawable placeholder) {
                super.onLoadFailed(placeholder);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(PhotoEditActivitycaepd.this, R.string.image_select_fail, Toast.LENGTH_SHORT).show();
                finish();
            }

        });
    }

    /**
     * Both handlers load the tapped URL as a bitmap and add it as a new sticker, so each tap adds
     * another sticker and none is replaced. The index reads from the list that backs the adapter
     * being tapped.
     */
    @Override protected final void initListener() {
        super.initListener();
        sucaiAdapter.clickListener = new SucaiAdaptercaepd.OnSucaiClickListener() {
            @Override
            public void onItemClick(int index) {
                sucaiAdapter.setSelectedPosition(index);
                Glide.with(PhotoEditActivitycaepd.this).asBitmap().load(sucaiUrls.get(index)).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                sv.addSticker(resource);
                            }
                        }
                );
            }
        };

        filterAdapter.itemClickListener = new FilterAdaptercaepd.FilterAdapterOnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                filterAdapter.setSelectedPosition(index);
                Glide.with(PhotoEditActivitycaepd.this).asBitmap().load(filterUrls.get(index)).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                sv.addSticker(resource);
                            }
                        });
            }
        };
    }

    /**
     * Marks only the view at index as selected; -1, or any index outside the list, deselects every
     * tab.
     */
    private void selectTab(int index) {
        selectedTab = index;
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == index) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    private void loadSucaiList() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        try {
            // Blocks the calling thread for 500 ms before the load starts.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        RxLoader.load(new Function<Object, List<String>>() {
            @Override
            public List<String> apply(Object key) throws Exception {
                List<String> urls = new ArrayList<>();
                List<String> urlFiles = new ArrayList<>();

                File smallFile = new File(FaceSwapPaths.smallDirectory);
                if (smallFile.exists()) {
                    for (File file : smallFile.listFiles()) {
                        urlFiles.add(file.getAbsolutePath());
                    }
                }
                // Only the directory entries are reversed, so the asset entries always follow them
                // in their own listed order.
                Collections.reverse(urlFiles);

                urls.addAll(urlFiles);

                String[] names = getAssets().list("face");
                for (String name : names) {
                    urls.add("file:///android_asset/face/" + name);
                }
                return urls;
            }
        }).as(RxLife.as(this)).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> urls) throws Exception {
                sucaiUrls.clear();
                sucaiUrls.addAll(urls);
                // Setting sucaiAdapter again swaps out filterAdapter if the frame tab was open
                // before, and a new adapter binds the refreshed list without a notify call.
                rvSucai.setAdapter(sucaiAdapter);
                rvSucai.setVisibility(View.VISIBLE);
                bg_rv_sucai.setVisibility(View.VISIBLE);
                // Clears any earlier highlight, since positions may point to other items after a
                // reload.
                sucaiAdapter.setSelectedPosition(-1);

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * The exit path asks for confirmation first, then runs the "insert_photo_edit" interstitial,
     * and only in its callback goes to MainActivitycaepd and finishes this screen.
     */
    private void showExitAd() {
        new Ad_Dialogcaepd(this, new Ad_Dialogcaepd.DialogConfirmListener() {
            @Override public void onConfirm() {
                ADAdapter.showThenDoSth("insert_photo_edit", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent intent = new Intent(PhotoEditActivitycaepd.this, MainActivitycaepd.class);
                        startActivity(intent);
                        finish();
                        // The Kotlin Function0<Unit> callback returns null here in place of a Unit
                        // value.
                        return null;
                    }
                });

            }
        }).show();
    }

    /**
     * Back is ignored while the dialog shows. With a tab open, it deselects the tab and hides the
     * strip and its background. Only with no tab open does it lead to the exit dialog.
     */
    @Override public void onBackPressed() {
        if (loadingDialog.isShowing()) {
            return;
        } else if (selectedTab != -1) {
            selectTab(-1);
            rvSucai.setVisibility(View.GONE);
            bg_rv_sucai.setVisibility(View.GONE);
            selectedTab = -1;
            return;
        }

        showExitAd();
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.ll_smoke_white, R.id.ll_magic, R.id.iv_add_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                showExitAd();
                break;
            case R.id.iv_right:
                // hide the sticker controls so they are not captured in the drawing cache
                if (sv.currentSticker != null) {
                    sv.currentSticker.showControls = false;
                    sv.invalidate();
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                // The drawing cache captures flRoot with the image and all stickers, now drawn
                // without the active sticker's controls.
                flRoot.setDrawingCacheEnabled(true);
                Bitmap drawingCache = flRoot.getDrawingCache();

                // The background function writes the captured bitmap under a name made from the
                // current time in milliseconds, for example 1700000000000.jpg, and passes the same
                // bitmap on.
                RxLoader.load(new Function<Object, Bitmap>() {

                    @Override
                    public Bitmap apply(Object key) throws Exception {
                        if (drawingCache != null) {
                            photoFileName = System.currentTimeMillis() + ".jpg";
                            MediaUtils.saveBitmap(PhotoEditActivitycaepd.this, drawingCache, photoFileName);
                        }
                        return drawingCache;
                    }
                }).as(RxLife.as(this))
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // Controls come back once the capture is saved, whether or not a
                                // bitmap was produced.
                                if (sv.currentSticker != null) {
                                    sv.currentSticker.showControls = true;
                                    sv.invalidate();
                                }
                                if (bitmap != null) {
                                    // The cache is turned off only when a bitmap was saved, just
                                    // before going to the success screen.
                                    flRoot.setDrawingCacheEnabled(false);
                                    Intent intent = new Intent(PhotoEditActivitycaepd.this, SaveSuccessActivitycaepd.class);
                                    // The path is StoragePaths.photoDir plus the file name given
                                    // to saveBitmap.
                                    intent.putExtra("path", StoragePaths.photoDir + photoFileName);
                                    startActivity(intent);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                break;
            case R.id.iv_add_img:
                // Below KitKat it uses GET_CONTENT for openable images. From KitKat on it builds a
                // new ACTION_PICK intent on the external images table, so the category added first
                // does not carry over.
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                }
                // Request code 0x102 is matched in onActivityResult to start the crop.
                startActivityForResult(intent, 0x102);
                break;
            // Tab 0 shows the face list through sucaiAdapter.
            case R.id.ll_smoke_white:
                selectTab(0);
                tvTitle.setText(R.string.effects);
                loadSucaiList();
                break;
            // Tab 1 lists the assets under "smoke_colors" and swaps the strip over to
            // filterAdapter, whose taps also add stickers.
            case R.id.ll_magic:
                selectTab(1);
                tvTitle.setText(R.string.frame);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                RxLoader.load(new Function<Object, List<String>>() {
                    @Override
                    public List<String> apply(Object key) throws Exception {
                        String[] names = getAssets().list("smoke_colors");
                        List<String> urls = new ArrayList<>();
                        for (String name : names) {
                            urls.add("file:///android_asset/smoke_colors/" + name);
                        }
                        return urls;
                    }
                }).as(RxLife.as(this)).subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> urls) throws Exception {
                        filterUrls.clear();
                        filterUrls.addAll(urls);
                        rvSucai.setAdapter(filterAdapter);
                        filterAdapter.notifyDataSetChanged();
                        // Clears the highlight so no frame shows as chosen after the list is
                        // rebuilt.
                        filterAdapter.setSelectedPosition(-1);
                        rvSucai.setVisibility(View.VISIBLE);
                        bg_rv_sucai.setVisibility(View.VISIBLE);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image goes straight into UCrop with a square ratio. The result comes back under
        // UCrop.REQUEST_CROP, the request code UCrop.start uses.
        if (requestCode == 0x102) {
            // A cancelled pick gives null data, and then nothing happens.
            if (data != null) {
                UCrop uCrop = UCrop.of(data.getData(), CropHelper.createCropOutputUri());
                // 设置比例，这里是1：1
                UCrop.Options options = new UCrop.Options();
                // These bundle keys set the crop aspect ratio to 1:1 (X and Y both 1.0).
                options.getOptionBundle().putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                options.getOptionBundle().putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                // The compression quality is passed as 0.
                options.setCompressionQuality(0);
                uCrop.withOptions(options);
                // 开始裁剪
                uCrop.start(this);
            }
        }
        // A crop result is used only when it succeeded and carries data. A cancelled crop leaves
        // the current photo as it is.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            if (data != null) {
                Uri resultUri = UCrop.getOutput(data);
                // The previous file is deleted before the path is replaced, even when it is the
                // one first passed in. Any exception is swallowed, so a failed delete does not
                // stop the reload.
                if (imagePath != null && (!imagePath.isEmpty())) {
                    try {
                        MediaUtils.deleteFile(this, new File(imagePath));
                    } catch (Exception e) {

                    }
                }
                // The crop output URI is turned back into a file path, because loadImage and the
                // next delete both work on imagePath as a path.
                String paths = getRealPathFromUri(resultUri);
                imagePath = paths;
                loadImage();
            }
        }
    }

    /**
     * Resolves a URI to a file path by platform level and provider. It returns null for a null URI
     * or for any case it does not match.
     */
    String getRealPathFromUri(Uri contentUri) {
        String path = null;
        if (contentUri == null) {
            return null;
        }
        // Before KitKat, a URI with no scheme or with the file scheme gives its path directly. A
        // content URI gives the DATA column of the first row its query returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (contentUri != null) {
                String scheme = contentUri.getScheme();
                if (scheme == null) {
                    path = contentUri.getPath();
                } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    path = contentUri.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    String[] proj = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                            if (columnIndex > -1) {
                                path = cursor.getString(columnIndex);
                            }
                        }
                        cursor.close();
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, contentUri)) {
            // An external-storage document id like "primary:DCIM/a.jpg" becomes the external
            // storage directory plus "/DCIM/a.jpg". A volume other than primary leaves the path
            // null.
            if ("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(contentUri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {
                // The downloads document id is parsed with Long.valueOf and appended to the
                // public_downloads URI before the data column is looked up.
                final String id = DocumentsContract.getDocumentId(contentUri);
                final Uri contentUri1 = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                path = ContentUtils.getDataColumn(this, contentUri1, null, null);
            } else if ("com.android.providers.media.documents".equals(contentUri.getAuthority())) {
                // A media document id like "image:42" picks the images table and queries _id=42. A
                // type other than image, video or audio leaves contentUri1 null for the lookup.
                final String docId = DocumentsContract.getDocumentId(contentUri);
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri contentUri1 = null;
                if ("image".equals(type)) {
                    contentUri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri1 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri1 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                path = ContentUtils.getDataColumn(this, contentUri1, selection, selectionArgs);
            }
        } else {
            // From KitKat on, a URI that is not a document uses the data column for content URIs,
            // except for the "com.google.android.apps.photos.content" authority, where the last
            // path segment is taken as the path. File URIs give their path, and any other scheme
            // gives null.
            if ("content".equalsIgnoreCase(contentUri.getScheme())) {
                path = "com.google.android.apps.photos.content".equals(contentUri.getAuthority())
                        ? contentUri.getLastPathSegment() : ContentUtils.getDataColumn(this, contentUri, null, null);
            } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                path = contentUri.getPath();
            }
        }
        return path;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
