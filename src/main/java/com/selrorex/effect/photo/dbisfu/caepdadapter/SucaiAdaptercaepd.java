/*
 * Shows a list of image URLs as 100 by 100 thumbnails, with at most one row marked as selected.
 * selectedPosition holds that row, and -1 means none. setSelectedPosition moves it and asks the
 * RecyclerView to redraw the old and new rows; onBindViewHolder shows the mark only where the
 * position matches. Clicks go to clickListener with the row position.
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

public class SucaiAdaptercaepd extends RecyclerView.Adapter {
    private Context context;
    private List<String> items;
    private int selectedPosition = -1;
    public OnSucaiClickListener clickListener;

    public SucaiAdaptercaepd(Context ctx, List<String> ids) {
        context = ctx;
        items = ids;
    }

    /**
     * Both rows are refreshed so the old mark is hidden and the new one shown; passing the current
     * value does nothing.
     */
    public final void setSelectedPosition(int newPosition) {
        int oldPosition = selectedPosition;
        if (newPosition != oldPosition) {
            notifyItemChanged(oldPosition);
            selectedPosition = newPosition;
            notifyItemChanged(newPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sucai, parent, false);
        RecyclerView.ViewHolder holder = new SucaiHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SucaiHolder viewHolder = (SucaiHolder) holder;
        String iconUrl = items.get(position);
        // Empty or null URLs bind nothing, so the image, the mark and the click listener stay as
        // the holder last had them.
        if (!TextUtils.isEmpty(iconUrl)) {
            // override loads the image at 100 by 100 pixels instead of at the view's size.
            Glide.with(context).load(iconUrl).override(100, 100).into(viewHolder.ivItemSuCai);
            if (position == selectedPosition) {
                viewHolder.ivItemSelect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivItemSelect.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The selection is not changed here; only setSelectedPosition moves the
                        // mark.
                        clickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    static class SucaiHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_sucai)
        ImageView ivItemSuCai;
        @BindView(R.id.iv_item_select)
        ImageView ivItemSelect;

        public SucaiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSucaiClickListener {
        void onItemClick(int position);
    }
}
