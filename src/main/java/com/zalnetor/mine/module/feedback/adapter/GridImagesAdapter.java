/*
 * Shows a grid of image paths loaded with Glide. While fewer than selectMax images are present,
 * one extra add tile follows them. The add tile sits at position mList.size() and shows ic_add;
 * tapping it calls the add-picture listener. A tap on any whole item goes to OnItemClickListener
 * instead. The list is kept by reference, so changes made through getmList or by the caller appear
 * only after the adapter is notified.
 */
package com.zalnetor.mine.module.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnetor.mine.R;

import java.util.List;

public class GridImagesAdapter
        extends RecyclerView.Adapter<GridImagesAdapter.ViewHolder> {
    public final int TYPE_CAMERA = 1;
    public final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<String> mList;
    /**
     * With the default 3, a list of 2 gives 3 items (two images plus the add tile). A list of 3
     * also gives 3 items, with no add tile.
     */
    private int selectMax = 3;
    protected OnItemClickListener mItemClickListener;
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }


    public GridImagesAdapter(Context context, List<String> imgs) {
        this.mList = imgs;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public GridImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.mine_share_item, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        //点击事件
        if (mItemClickListener != null) {
            // The item listener is attached only if one was set before this holder was created.
            // Holders created earlier never receive a listener set later.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The position is read when the click happens, so it reflects any moves since
                    // binding.
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            });
        }
        return viewHolder;
    }

    /**
     * True only for the index one past the last image; with 2 images, position 2 is the add tile.
     * When the list is full, getItemCount stops before that index, so no add tile is bound.
     */
    private boolean isShowAddItem(int position) {
        int size = mList.size() == 0 ? 0 : mList.size();
        return position == size;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public void onBindViewHolder(final GridImagesAdapter.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.ic_add);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type argument passed here is always 0, not TYPE_CAMERA, and the position
                    // is the holder's position at click time.
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
        } else {
            // Each entry of mList is handed to Glide as a string, and centerCrop fills the tile
            // without distortion.
            Glide.with(holder.itemView.getContext())
                    .load(mList.get(position))
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mImg);
        }
    }

    public List<String> getmList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size() < selectMax ? mList.size() + 1 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.iv);
        }
    }

    /**
     * 设置Item点击监听
     */

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void onAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

}
