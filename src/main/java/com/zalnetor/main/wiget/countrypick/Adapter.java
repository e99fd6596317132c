/*
 * Binds a list of Country entries into RecyclerView rows, showing each flag, name and "+"-prefixed
 * code, and reports a tapped row's Country to an OnPick listener. setSelectedCountries keeps the
 * caller's list by reference, so a caller that later changes that list in place must call
 * notifyDataSetChanged itself, as CountryPicker does. setItemHeight stores a pixel height that
 * every row bound afterwards receives.
 */
package com.zalnetor.main.wiget.countrypick;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.main.R;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<VH> {

    private final LayoutInflater inflater;
    private final Context        context;
    private OnPick onPick = null;
    /**
     * A value of -1 leaves each row at the height its layout inflates with.
     */
    private int      itemHeight       = -1;//Item高度(px)，-1表示不修改
    private ArrayList<Country> selectedCountries = new ArrayList<>();


    public Adapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setSelectedCountries(ArrayList<Country> countries) {
        this.selectedCountries = countries;
        notifyDataSetChanged();
    }

    public void setOnPick(OnPick onPick) {
        this.onPick = onPick;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflater.inflate(R.layout.item_country, parent, false));
    }

    /**
     * Converts sp to whole pixels using the display metrics, for example 48 sp at a scaled density
     * of 2.0 becomes 96 px. Rows that are already bound keep their old height until they are bound
     * again.
     */
    public void setItemHeight(float itemHeight) {
        this.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                itemHeight, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final Country country = selectedCountries.get(position);
        holder.ivFlag.setImageResource(country.flag);
        holder.tvName.setText(country.name);
        holder.tvCode.setText("+" + country.code);
        if (itemHeight != -1) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = itemHeight;
            holder.itemView.setLayoutParams(layoutParams);
        }
        // The listener is set again on every bind, so a recycled row reports the country at its
        // current position. onPick is read at click time, so calling setOnPick after binding still
        // takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPick != null)
                    onPick.onPick(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedCountries.size();
    }

}
