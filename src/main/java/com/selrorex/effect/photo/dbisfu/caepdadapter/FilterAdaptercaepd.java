/*
 * A RecyclerView adapter with a single row type that shows thumbnails of image paths, with at most
 * one row marked as selected. selectedPosition starts at -1, so no row is marked.
 * setSelectedPosition updates it and asks RecyclerView to rebind the old and new rows, and
 * onBindViewHolder shows or hides ivItemSelect by comparing against it. Taps report the adapter
 * position to itemClickListener; the selection changes only when the caller calls
 * setSelectedPosition.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrorex.effect.photo.dbisfu.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class FilterAdaptercaepd extends RecyclerView.Adapter {

    private Context context;
    private List<String> paths;
    public FilterAdapterOnItemClickListener itemClickListener;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public FilterAdaptercaepd(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sucai, parent, false);
        return new SucaiHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SucaiHolder sucaiHolder = (SucaiHolder) holder;

        String path = paths.get(position);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The image is decoded at 100 by 100 pixels, which is enough for a small thumbnail.
        Glide.with(context)
                .load(path)
                .override(100, 100)
                .into(sucaiHolder.ivItemSuCai);

        // INVISIBLE rather than GONE keeps the marker's space, so the row's size does not change
        // when the selection moves.
        if (position == selectedPosition) {
            sucaiHolder.ivItemSelect.setVisibility(View.VISIBLE);
        } else {
            sucaiHolder.ivItemSelect.setVisibility(View.INVISIBLE);
        }

        sucaiHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured when the row was bound; the adapter itself
                    // does not change the selection.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public final void setSelectedPosition(int position) {
        int lastPos = selectedPosition;
        // Selecting the current row does nothing; moving from 2 to 5 rebinds rows 2 and 5, so only
        // row 5 shows the marker.
        if (position != lastPos) {
            notifyItemChanged(lastPos);
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class SucaiHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_sucai)
        ImageView ivItemSuCai;
        @BindView(R.id.iv_item_select)
        ImageView ivItemSelect;

        public SucaiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface FilterAdapterOnItemClickListener {
        void onItemClick(int pos);
    }
}
