/*
 * Feeds a RecyclerView with the picked images and, when enabled and below the limit, one trailing
 * add cell. Every setter replaces state and refreshes the whole list. getItemCount and
 * getItemViewType both derive the add cell from the hasAddCell rule, and onBindViewHolder switches
 * one shared layout between an image and the add icon, sending taps on the add cell to the
 * listener's addImg.
 */
package com.qualelor.forestpatrol.adapter.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.interfaces.OnItemImgAddClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：显示已选图片，未满 imgMax 张时末尾显示添加格。
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    private static final int TYPE_IMG = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private final List<LocalMedia> list = new ArrayList<>();
    private boolean showAddImg;
    /**
     * MAX_VALUE leaves the image count unlimited until setImgMax is called.
     */
    private int imgMax = Integer.MAX_VALUE;
    private OnItemImgAddClickListener onItemImgClickListener;

    public ImagesAdapter(Context context) {
        this.context = context;
    }

    public void setShowAddImg(boolean showAddImg) {
        this.showAddImg = showAddImg;
        notifyDataSetChanged();
    }

    public void setImgMax(int imgMax) {
        this.imgMax = imgMax;
        notifyDataSetChanged();
    }

    public void setData(List<LocalMedia> data) {
        list.clear();
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // show only after another setData; null leaves the list empty.
        if (data != null) list.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemImgClickListener(OnItemImgAddClickListener listener) {
        this.onItemImgClickListener = listener;
    }

    private boolean hasAddCell() {
        // With showAddImg on and imgMax 9, eight images give nine items, the last being the add
        // cell; nine images give nine items and no add cell.
        return showAddImg && list.size() < imgMax;
    }

    @Override
    public int getItemCount() {
        return list.size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position list.size(), one past the last image, can be the add cell.
        return position < list.size() ? TYPE_IMG : TYPE_ADD;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate item_images, and viewType is not used here; onBindViewHolder
        // decides what the cell shows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_images, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are recycled, so a Glide load still pending from an image bound here earlier
            // is cleared before it could replace the add icon.
            Glide.with(context).clear(holder.ivImg);
            holder.ivImg.setImageResource(R.drawable.add_img);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding still applies.
                if (onItemImgClickListener != null) onItemImgClickListener.addImg();
            });
        } else {
            Glide.with(context).load(getPath(list.get(position))).centerCrop().into(holder.ivImg);
            holder.tvAdd.setVisibility(View.GONE);
            // Removing the click listener stops a holder that last showed the add cell from
            // calling addImg for an image.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Compressed path if compressed, cut path if cut, else the original path.
     */
    private static String getPath(LocalMedia media) {
        if (media.isCompressed()) return media.getCompressPath();
        if (media.isCut()) return media.getCutPath();
        return media.getPath();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
