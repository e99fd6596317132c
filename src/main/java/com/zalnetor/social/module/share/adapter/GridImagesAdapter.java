/*
 * RecyclerView adapter that shows a grid of image paths, loaded with Glide, followed by an "add"
 * tile while there are fewer than selectMax (9) paths. getItemCount adds one slot when the list is
 * short, and isShowAddItem marks the slot at index list.size() as that tile. onBindViewHolder
 * either shows the add icon and forwards taps to the add-pic listener, or loads the path at that
 * position. The list is the caller's own object, so edits made to it, including through getmList,
 * show up once the adapter is notified.
 */
package com.zalnetor.social.module.share.adapter;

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
    public final int TYPE_CAMERA = 1;
    public final int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;
    private List<String> mList;
    private LayoutInflater mInflater;
    /**
     * Upper bound on pictures; once the list reaches this size, getItemCount stops adding the add
     * tile.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;


    public GridImagesAdapter(Context context, List<String> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.social_share_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The item listener is read when each holder is created, so it must be registered before
        // the grid first lays out; later registrations don't reach existing holders.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time rather than captured at creation, so
                    // it stays correct after the holder is rebound to another slot.
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            });
        }
        return viewHolder;
    }

    /**
     * 创建一个ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv);
        }
    }


    /**
     * 判断指定位置的元素是 添加图标
     */
    private boolean isShowAddItem(int position) {
        // The slot right after the last picture is the add tile, e.g. with 3 paths positions 0..2
        // are pictures and 3 is the add tile.
        int size = mList.size() == 0 ? 0 : mList.size();
        return position == size;
    }

    @Override
    public int getItemViewType(int position) {
        //2.根据不同条件来返回不同的type类型
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
            //3.根据不同的type类型  来加载不同的视图  同一类型可以复用 提高了效率
            holder.mImg.setImageResource(R.mipmap.ic_add);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs a callback registered through onAddPicClickListener; the type argument
                    // is always 0 and the position is the add tile's current slot.
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
        } else {

            // Picture positions are always below list size, so get stays in range.
            Glide.with(holder.itemView.getContext()).load(mList.get(position)).apply(new RequestOptions().centerCrop()).into(holder.mImg);
        }
    }

    public List<String> getmList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // e.g. 4 paths give 5 items (the last is the add tile), while 9 paths give exactly 9 and
        // no add tile.
        return mList.size() < selectMax ? mList.size() + 1 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }


    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    /**
     * Registers the callback that handles taps on the add tile.
     */
    public void onAddPicClickListener(onAddPicClickListener onAddPicClickListener) {
        this.mOnAddPicClickListener = onAddPicClickListener;
    }


}
