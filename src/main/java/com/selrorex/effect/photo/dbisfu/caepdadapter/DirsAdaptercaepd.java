/*
 * A RecyclerView adapter that lists photo directories (ItemList) as a cover image, name and photo
 * count, with an ad row at every fifth position. View types 3001 and 3002 tell directory rows from
 * ad rows. Directory rows turn the adapter position into a list index by subtracting position / 5,
 * which matches the ad spacing in getItemCount. Every cover load uses one RequestOptions built in
 * the constructor. Ad rows load their banner once, when the holder is created, and are not
 * rebound.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;
import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.model.ItemList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DirsAdaptercaepd extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ItemList> directories;
    public DirsAdapterOnItemClickListener itemClickListener;

    /**
     * Center crop, no animation and an 800 by 800 target size, applied as the default options of
     * every cover request.
     */
    private RequestOptions requestOptions;

    public DirsAdaptercaepd(Context context, List<ItemList> directories) {
        this.context = context;
        this.directories = directories;

        requestOptions = new RequestOptions();
        requestOptions.centerCrop().dontAnimate().override(800, 800);
    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows are at positions 4, 9, 14 and so on; the two type values only need to differ,
        // and onCreateViewHolder checks for 3001.
        if ((position + 1) % 5 == 0) {
            return 3002;
        } else {
            return 3001;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == 3001) {
            View view = LayoutInflater.from(context).inflate(R.layout.__picker_item_directory, parent, false);
            return new DirsHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false);
            ADAdapter.loadBanner("native_dir_list", ADSize.BIG, view.findViewById(R.id.adRoot));
            return new AdHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DirsHolder) {

            // Example: position 12 has two ad rows before it (4 and 9), so 12 - 12/5 = 10 is the
            // list index.
            int itemPosition = position - (position / 5);

            final DirsHolder dirsHolder = (DirsHolder) holder;
            final ItemList directory = directories.get(itemPosition);
            // A null entry returns before any view is set or any listener is attached.
            if (directory == null) {
                return;
            }
            // directory.label is what gets loaded as the cover; thumbnail(0.1f) first shows a
            // version at a tenth of the size while the full image loads.
            Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(directory.label)
                    .thumbnail(0.1f)
                    .into(dirsHolder.ivCover);
            dirsHolder.tvName.setText(directory.group);
            // %1$d formats the photo count as a plain integer in the default locale.
            dirsHolder.tvCount.setText(String.format("%1$d", directory.photos.size()));

            dirsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One ad row for each full group of four directories, matching the position mapping in
        // onBindViewHolder.
        return directories.size() + directories.size() / 4;
    }


    static class DirsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dir_cover)
        public ImageView ivCover;
        @BindView(R.id.tv_dir_name)
        public TextView tvName;
        @BindView(R.id.tv_dir_count)
        public TextView tvCount;

        public DirsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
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

    public interface DirsAdapterOnItemClickListener {
        void onItemClick(int pos);
    }


}
