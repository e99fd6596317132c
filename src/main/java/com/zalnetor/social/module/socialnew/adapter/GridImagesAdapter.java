/*
 * Shows a grid of image URLs or paths, followed by an "add" cell while there are fewer than
 * selectMax (9) images. getItemCount adds that extra cell, and the last position becomes
 * TYPE_CAMERA; its image shows the add icon and forwards taps to onAddPicClickListener. Every
 * other cell loads its entry with Glide, center-cropped. The list is held by reference, and
 * getmList returns that same instance.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnetor.social.R;

import java.util.List;

public class GridImagesAdapter extends RecyclerView.Adapter<GridImagesAdapter.ViewHolder> {
    private onAddPicClickListener mOnAddPicClickListener;

    private List<String> mList;
    private LayoutInflater mInflater;
    /**
     * Upper limit on images: once the list holds 9 or more, the add cell is dropped.
     */
    private int selectMax = 9;

    //点击添加图片跳转
    public void onAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public GridImagesAdapter(Context context, List<String> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.social_share_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is read when each holder is created, so it must be set before the grid
        // first lays out to take effect.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after items move.
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            });
        }
        return viewHolder;
    }

    public final int TYPE_CAMERA = 1;
    public final int TYPE_PICTURE = 2;

    /**
     * 判断是否显示加号图片
     */
    private boolean isShowAddItem(int position) {
        // Only the position just past the last image is the add cell; with 3 images, positions 0–2
        // are pictures and 3 is the add cell.
        int size = mList.size() == 0 ? 0 : mList.size();
        return position == size;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            //如果显示加号
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    //判断onBindViewHolder中的image是添加图标还是图片
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.ic_add);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always reports type 0 together with the add cell's current adapter position.
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
        } else {
            RequestOptions options = new RequestOptions().centerCrop();
            com.bumptech.glide.Glide.with(holder.itemView.getContext())
                    .load(mList.get(position))
                    .apply(options)
                    .into(holder.mImg);
        }
    }

    /**
     * Returns the list passed to the constructor, not a copy, so the caller sees the same entries
     * the grid shows.
     */
    public List<String> getmList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // With 3 images this gives 4 cells (3 plus the add cell); with 9 it gives 9, and no add
        // cell is shown.
        return mList.size() < selectMax ? mList.size() + 1 : mList.size();
    }

    //监听接口
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    /**
     * Read only in onCreateViewHolder.
     */
    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
