/*
 * Shows a list in which every thirteenth adapter slot is a banner ad and every other slot maps to
 * an item. getItemCount adds one ad slot per twelve items, and getItemViewType picks the slot kind
 * from the position. onBindViewHolder shifts a photo position back past the ads before it to find
 * its item. Ad rows request their banner once, when they are created, and are never bound. Photo
 * rows load the item's path through Glide and report clicks to clickListener.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.model.PhotoItem;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PhotoAdaptercaepd extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PhotoItem> items;
    /**
     * All binds share this object, and each photo load sets it to centerCrop without animation.
     */
    private RequestOptions requestOptions = new RequestOptions();
    /**
     * May be null, in which case clicks are ignored.
     */
    public OnPhotoClickListener clickListener;

    public PhotoAdaptercaepd(Context ctx, List<PhotoItem> items) {
        context = ctx;
        this.items = items;
    }

    // Every 13th position shows an ad instead of a photo
    @Override
    public int getItemViewType(int position) {
        // Position 12 gives 13 % 13 == 0, so it is an ad; positions 0 to 11 and 13 to 24 are
        // photos, and 25 is the next ad.
        if ((position + 1) % 13 == 0) {
            return 3002;
        }
        return 3001;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view;
        RecyclerView.ViewHolder holder;
        if (type == 3001) {
            view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
            holder = new PhotoHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false);
            // onBindViewHolder does nothing for ad holders, so the banner is requested only when
            // the holder is created.
            ADAdapter.loadBanner("native_photo_list", ADSize.BIG, (ViewGroup) view.findViewById(R.id.adRoot));
            holder = new AdHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PhotoHolder) {
            // Skip the ad slots placed before this position
            int index = position - position / 13;
            PhotoHolder viewHolder = (PhotoHolder) holder;
            Logger.log("---onBindViewHolder---" + items.size());
            // Example: position 13 gives 13 - 1 = 12, the item after the first ad; position 26
            // gives 26 - 2 = 24.
            PhotoItem item = items.get(index);

            Context glideContext = viewHolder.ivItemPhoto.getContext();
            boolean isGlideDestroy = false;
            // Loading is skipped when the view's context is an Activity that is destroyed or
            // finishing; any other context always loads.
            if (glideContext != null) {
                if (glideContext instanceof Activity) {
                    Activity activity = (Activity) glideContext;
                    if (activity != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                                activity.isDestroyed()) {
                            isGlideDestroy = true;
                        } else if (activity.isFinishing()) {
                            isGlideDestroy = true;
                        }
                    }
                }
            }
            if (!isGlideDestroy) {
                requestOptions.centerCrop().dontAnimate();
                Glide.with(context).applyDefaultRequestOptions(requestOptions).load(item.path).thumbnail(0.5f).into(viewHolder.ivItemPhoto);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Reports the adapter position, which counts ad slots, not the item index
                        // worked out above.
                        clickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With 24 items this is 24 + 2 = 26 slots, with ads at 12 and 25; with 11 items there is
        // no ad slot.
        return items.size() + items.size() / 12;
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_photo)
        ImageView ivItemPhoto;

        public PhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adRoot)
        LinearLayout adRoot;

        AdHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPhotoClickListener {
        void onItemClick(int position);
    }
}
