/*
 * Lets the user trace an outline over an image and saves the cut-out as PNG files, returning the
 * saved path to the caller. The image comes from an image share intent or a "uri" string extra and
 * is loaded through CropManager into the cutout layout. A 350 ms delayed step then switches that
 * layout into drawing mode. The cutout button starts a worker thread that writes a full-size file
 * and a reduced copy, then posts message 1 to the handler, which sets the result and finishes.
 * resultBitmap is shared by that thread, the next save and onDestroy, which lock on the bitmap
 * while compressing or recycling it.
 */
package com.midavel.cutface.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.midavel.cutface.FaceSwapPaths;
import com.midavel.cutface.R;
import com.midavel.cutface.crop.CropCallback;
import com.midavel.cutface.crop.CropHelpers;
import com.midavel.cutface.crop.CropManager;
import com.midavel.cutface.view.CutoutView;
import com.midavel.cutface.view.NewCutoutLayout;

import java.io.File;
import java.io.FileOutputStream;

public class NewCutoutActivity extends FragmentActivity {
    String imagePath;
    private Uri imageUri;
    NewCutoutLayout cutoutLayout;
    Bitmap resultBitmap;
    FrameLayout clearButton;
    String resultPath;
    /**
     * Starts true, and the delayed step in onCreate always leaves it true; while true, the cutout
     * button refuses to save until at least one outline point exists.
     */
    Boolean isHandAdjust = true;
    FrameLayout contentLayout;
    /**
     * Built on the thread that creates the activity, so messages from the save thread run here;
     * message 1 means the save attempt ended and returns the saved file path under result code
     * 0x1024, with the source path.
     */
    Handler handler = new Handler() {
        public final void handleMessage(Message message) {
            if (message.what == 1) {
                Intent intent = new Intent();
                intent.putExtra("data", resultPath);
                intent.putExtra("path", imagePath);
                // This call replaces the 0x521 result set when the save started, so the caller
                // sees code 0x1024 with both the saved path and the source path.
                setResult(0x1024, intent);
                finish();
            }
        }
    };

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_cutout);
        Intent intent = this.getIntent();
        this.imagePath = intent.getStringExtra("path");
        String action = intent.getAction();
        String type = intent.getType();
        // Only an ACTION_SEND with an image MIME type reads EXTRA_STREAM; a send of another type
        // leaves imageUri null, and any other launch reads the "uri" string extra instead.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                this.imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (this.imageUri == null) {
                    Toast.makeText(this, "no images", Toast.LENGTH_LONG).show();
                    // finish() does not return early, so the rest of onCreate still runs; imageUri
                    // stays null there, so no image load is started.
                    this.finish();
                }
            }
        } else if (intent != null) {
            String uri = intent.getStringExtra("uri");
            if (uri != null) {
                this.imageUri = Uri.parse(uri);
            }
        }
        this.contentLayout = this.findViewById(R.id.cutout_content);
        boolean hasShowGuide;

        // The guide overlay is shown only on the first launch
        String hasFirstShow = this.getApplicationContext().getSharedPreferences("diy", MODE_PRIVATE)
                .getString("first", null);
        // The flag is stored as "1" after the first launch; any other value, including a missing
        // key, counts as a first launch.
        if ("1".equals(hasFirstShow)) {
            hasShowGuide = false;
        } else {
            hasShowGuide = true;
            // The flag is written at once, so the guide is shown on this launch and never again.
            SharedPreferences settings = this.getApplicationContext().getSharedPreferences("diy", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("first", "1");
            editor.apply();
            editor.commit();
        }
        if (hasShowGuide) {
            this.contentLayout.setVisibility(View.VISIBLE);
            ImageView guideImage = new ImageView(this);
            Glide.with(this.getApplicationContext()).load(R.drawable.yindaoye_1)
                    .override(600, 600)
                    .into(guideImage);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            this.contentLayout.addView(guideImage, params);
            // The overlay covers the screen with a translucent black backdrop and takes the taps,
            // so the drawing area under it cannot be touched until the overlay is dismissed.
            this.contentLayout.setBackgroundColor(Color.parseColor("#99000000"));
            this.contentLayout.setOnClickListener(new View.OnClickListener() {
                // The first tap swaps in the second guide image and raises the count to 1; every
                // later tap hides the overlay.
                int clickCount = 0;

                public final void onClick(View view) {
                    if (this.clickCount == 0) {
                        Glide.with(NewCutoutActivity.this.getApplicationContext())
                                .load(R.drawable.yindaoye_2)
                                .override(600, 600)
                                .into(guideImage);
                        this.clickCount++;
                    } else {
                        contentLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
        this.cutoutLayout = this.findViewById(R.id.layout_cutout_new);
        FrameLayout backLayout = this.findViewById(R.id.btn_cutoutback);
        FrameLayout cutoutButton = this.findViewById(R.id.btn_cutout);
        this.clearButton = this.findViewById(R.id.btn_cutclear);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backLayout.setBackgroundResource(R.drawable.ripple_bg);
            cutoutButton.setBackgroundResource(R.drawable.ripple_bg);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        });
        cutoutButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // True when nothing has been drawn yet, that is, when the outline point list is
                // empty.
                boolean hasDiy = cutoutLayout.cutoutView.outlinePoints.size() == 0;
                if (isHandAdjust && hasDiy) {
                    Toast.makeText(NewCutoutActivity.this, "Please draw the area of the photo you want to cut.", Toast.LENGTH_SHORT).show();
                } else {
                    (new Thread(new Runnable() {
                        public final void run() {
                            try {
                                // Pauses 300 ms before reading the result bitmap; an interrupt is
                                // only logged and the save carries on.
                                Thread.sleep(300L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // Recycles the bitmap from an earlier save before taking a new one, so
                            // repeated saves keep only one result in memory.
                            if (null != resultBitmap && !resultBitmap.isRecycled()) {
                                resultBitmap.recycle();
                                resultBitmap = null;
                            }
                            resultBitmap = cutoutLayout.getResultBitmap();
                            String diydir = FaceSwapPaths.diyDirectory;
                            File diyfile = new File(diydir);
                            if (!diyfile.exists()) {
                                diyfile.mkdirs();
                            }
                            String smalldir = FaceSwapPaths.smallDirectory;
                            File smallFile = new File(smalldir);
                            if (!smallFile.exists()) {
                                smallFile.mkdirs();
                            }
                            // Both copies get the same timestamped name, diy_<millis>.png, so the
                            // full file and the small file pair up across the two directories.
                            String diypath = "diy_" + System.currentTimeMillis() + ".png";
                            resultPath = diydir + "/" + diypath;
                            String smallpath = smalldir + "/" + diypath;
                            String savePath = resultPath;
                            try {
                                // 保存原图
                                Bitmap mBitmap = resultBitmap;
                                // onDestroy locks the same bitmap, so it cannot recycle the pixels
                                // while they are being compressed here.
                                synchronized (mBitmap) {
                                    FileOutputStream tempFos =
                                            new FileOutputStream(savePath);
                                    FileOutputStream smallFos = new FileOutputStream(smallpath);
                                    float xScale = 1;
                                    float yScale = 1;
                                    // Both factors are multiplied into each side. For a 1000x800
                                    // image, xScale 0.5 and yScale 0.625 give 0.3125, so the
                                    // result is 312x250. A 1000x300 image gives 500x150, and a
                                    // 400x300 image stays 400x300.
                                    if (mBitmap.getWidth() > 500) {
                                        xScale = 500.0f / mBitmap.getWidth();
                                    }
                                    if (mBitmap.getHeight() > 500) {
                                        yScale = 500.0f / mBitmap.getHeight();
                                    }
                                    Bitmap smallBitmap = Bitmap.createScaledBitmap(mBitmap, (int) (mBitmap.getWidth()
                                            * xScale
                                            * yScale), (int) (mBitmap.getHeight() * xScale * yScale), true);
                                    // PNG is lossless, so the quality argument of 10 has no effect
                                    // on either file.
                                    mBitmap.compress(Bitmap.CompressFormat.PNG, 10, tempFos);
                                    smallBitmap.compress(Bitmap.CompressFormat.PNG, 10, smallFos);
                                    tempFos.flush();
                                    tempFos.close();
                                    smallFos.flush();
                                    smallFos.close();
                                    // resultBitmap still points at this recycled bitmap, so later
                                    // isRecycled checks skip it instead of recycling it twice.
                                    mBitmap.recycle();
                                    smallBitmap.recycle();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The handler belongs to the thread that created the activity, so
                            // handleMessage, setResult and finish run there rather than on this
                            // worker thread.
                            handler.sendEmptyMessage(1);
                        }
                    })).start();
                    // This result, with the source path and code 0x521, is set on the UI thread;
                    // the screen stays until the save ends and the handler finishes it.
                    Intent intent = new Intent();
                    intent.putExtra("path",  imagePath);
                    NewCutoutActivity.this.setResult(0x521, intent);
                    Toast.makeText(NewCutoutActivity.this, "Congratulations,you can go Paste Face!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Resets every path, point list, coordinate buffer and handle flag of the cutout view, and
        // clears its background to transparent, so the user can draw a new outline from scratch;
        // postInvalidate requests the redraw.
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CutoutView cutoutView = cutoutLayout.cutoutView;
                cutoutView.outlinePath = new Path();
                cutoutView.cutPath = new Path();
                cutoutView.pointCoords = new float[0];
                cutoutView.isCompleted = false;
                cutoutView.floatBuffer.clear();
                cutoutView.setBackgroundColor(Color.parseColor("#00000000"));
                cutoutView.startPoint = null;
                cutoutView.endPoint = null;
                cutoutView.currentPoint = null;
                cutoutView.xValues.clear();
                cutoutView.yValues.clear();
                cutoutView.outlinePoints.clear();
                cutoutView.controlPoints.clear();
                cutoutView.showCurrentHandle = false;
                cutoutView.showStartHandle = false;
                cutoutView.showEndHandle = false;
                cutoutView.postInvalidate();
            }
        });
        this.cutoutLayout.setOnPointerMoveListener(new CutoutView.OnPointerMoveListener() {
        });
        // Runs 350 ms after onCreate and first calls setLocationParam. Starting with isHandAdjust
        // true, the first block turns diy and drawing off, which sets the flag false, so the
        // second block always runs next. The step therefore always ends with diy and drawing on,
        // the clear button visible and the flag true.
        this.handler.postDelayed(new Runnable() {
            public final void run() {
                cutoutLayout.setLocationParam(NewCutoutActivity.this);
                if (isHandAdjust) {
                    isHandAdjust = false;
                    cutoutLayout.setIsDiy(false);
                    cutoutLayout.setMaskBitmap(false);
                    cutoutLayout.setDraw(false);
                    clearButton.setVisibility(View.GONE);
                    cutoutLayout.setMaskBitmap(false);
                    cutoutLayout.setDraw(false);
                    clearButton.setVisibility(View.GONE);
                }
                if (!isHandAdjust) {
                    isHandAdjust = true;
                    cutoutLayout.setIsDiy(true);
                    cutoutLayout.setDraw(true);
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        }, 350L);
        // Without an image URI nothing is loaded, and the layout shows no image to trace.
        if (null != imageUri) {
            CropCallback listener = new CropCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    // Guards the delivered bitmap against a layout that is not present, so a late
                    // callback is dropped instead of failing.
                    if (null != cutoutLayout) {
                        cutoutLayout.setEditBitmap(bitmap);
                    }
                }
            };
            // The shared CropManager instance is set up field by field, with this activity, the
            // URI, a maxSize of 1200 and URI mode, before its LoadTask is submitted, so the task
            // reads complete settings. The listener is wrapped in CropHelpers.ReleasingCallback
            // before it is registered.
            CropManager.start();
            CropManager cropManager = CropManager.getInstance();
            cropManager.context = this;
            cropManager.uri = imageUri;
            cropManager.maxSize = 1200;
            cropManager.mMode = CropManager.MODE_URI;
            cropManager.setOnBitmapCropListener(new CropHelpers.ReleasingCallback(listener));
            cropManager.executor.submit(new CropManager.LoadTask(cropManager));
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
        // Releases the last saved result's pixels if the activity ends before they are recycled,
        // once a save still compressing them is done.
        Bitmap bitmap = resultBitmap;
        if (null != bitmap && !bitmap.isRecycled()) {
            synchronized (bitmap) {
                bitmap.recycle();
            }
            // Clearing the field means a later check finds nothing to recycle.
            resultBitmap = null;
        }
    }
}
