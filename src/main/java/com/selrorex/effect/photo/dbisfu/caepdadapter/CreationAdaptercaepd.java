/*
 * A RecyclerView adapter that shows saved image paths and puts a native ad row after every four
 * images. Every fifth adapter position is an ad row. Image rows map their adapter position to an
 * index in paths by subtracting the number of ad rows before them, and getItemCount uses the same
 * spacing. Ad rows load their banner once, when the holder is created, and have nothing to bind.
 * Taps on image rows report the index in paths to itemClickListener.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.bumptech.glide.Glide;

import java.util.List;

public class CreationAdaptercaepd extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> paths;
    /**
     * Optional and set from outside; it is read at click time, so it can be assigned after
     * binding.
     */
    public CreationAdapterOnItemClickListener itemClickListener;

    public CreationAdaptercaepd(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 4, 9, 14 and so on are ad rows (type 1); every other position is an image row
        // (type 2).
        if ((position + 1) % 5 == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false);
            return new CreationHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false);
            // The banner is loaded only here, so a recycled ad holder keeps the ad it first
            // loaded; onBindViewHolder does nothing for ad rows.
            ADAdapter.loadBanner("native_list_my", ADSize.BIG, view.findViewById(R.id.adRoot));
            return new AdHolder(view);
        }
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CreationHolder) {

            final CreationHolder creationHolder = (CreationHolder) holder;
            // Example: position 6 has one ad row before it (position 4), so 6 - 6/5 = 5 is the
            // index in paths; positions 0 to 3 map to themselves.
            String path = paths.get(position - (position / 5));
            // An empty or null path returns before loading an image or attaching a click listener.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            Glide.with(context).load(path).into(creationHolder.ivItem);
            creationHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position - (position / 5));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Adds one ad row for each full group of four images: 8 paths give 10 rows, with ads at 4
        // and 9; 3 paths give 3 rows and no ad.
        return paths.size() + paths.size() / 4;
    }

    static class CreationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item)
        ImageView ivItem;

        CreationHolder(View view) {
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

    /**
     * pos is the index into paths after the ad rows are subtracted, not the adapter position.
     */
    public interface CreationAdapterOnItemClickListener {
        void onItemClick(int pos);
    }
}
