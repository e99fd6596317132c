/*
 * Holds the flag, name and code views of a country row, found by id once when the row is created,
 * so rebinding a recycled row can set them without another lookup.
 */
package com.zalnetor.main.wiget.countrypick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.main.R;

/**
 * One row of the country list (item_country): flag, name and calling code.
 */
public class VH extends RecyclerView.ViewHolder {
    public final ImageView ivFlag;
    public final TextView tvName;
    public final TextView tvCode;

    public VH(View itemView) {
        super(itemView);
        ivFlag = itemView.findViewById(R.id.iv_flag);
        tvName = itemView.findViewById(R.id.tv_name);
        tvCode = itemView.findViewById(R.id.tv_code);
    }
}
