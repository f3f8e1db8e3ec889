/*
 * Grid adapter for a home banner module. setData parses the module's JSON into banner items and
 * stores the span count, onCreateViewHolder sizes each cell from the parent's width, and
 * onBindViewHolder loads the picture and wires the tap. Items are replaced as a whole on each
 * setData call, followed by a full refresh.
 */
package com.selrira.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1366551.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.selrira.shoppingguide.page.index.home.obj.HomePickData;
import com.selrira.shoppingguide.page.index.home.obj.MTopBannerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a banner module's items as pictures, each cell as wide as the grid's width over the span
 * count and square; a tap hands the item and its position to the banner click listener.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<DetailsStillsAdapter.ViewHolder> {

    public interface OnBannerClickListener {
        void onBannerClick(MTopBannerData.BannerItem item, int position);
    }

    private final Context                    context;
    /**
     * Never null: setData replaces it with an empty list when there are no items.
     */
    private List<MTopBannerData.BannerItem> items = new ArrayList<>();
    /**
     * Kept at 1 or more, so the cell-size division never divides by zero.
     */
    private int                              spanCount = 1;
    private OnBannerClickListener            onBannerClickListener;

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads the banner items from the module's JSON; JSON without items, or that does not parse,
     * shows none.
     */
    public void setData(HomePickData pickData, int spanCount) {
        MTopBannerData data = null;
        try {
            data = new Gson().fromJson(pickData.getModuleDataJsonStr(), MTopBannerData.class);
        } catch (Exception e) {
            // JSON that does not parse shows no items.
        }
        this.items = null == data || null == data.getBannerItemList() ? new ArrayList<>() : data.getBannerItemList();
        // For example, a span count of 0 or -2 becomes 1, which gives full-width cells.
        this.spanCount = Math.max(1, spanCount);
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_stills, parent, false);
        // Integer division: a 1080-pixel-wide parent with 4 columns gives 270-pixel cells, and the
        // height is set to the same value so the cells are square.
        int size = parent.getWidth() / spanCount;
        // Before the parent is laid out its width is 0, so the layout's own height is kept.
        if (size > 0) {
            view.getLayoutParams().height = size;
        }
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        final MTopBannerData.BannerItem item = items.get(position);
        // Radius 0 leaves the corners square.
        ImageLoader.with(context).load(item.getBannerImgUrl(), holder.image, 0.0F);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time rather than capturing the bound position, so
            // the reported position stays right after items move; it can be NO_POSITION (-1) while
            // the adapter is updating.
            if (null != onBannerClickListener) onBannerClickListener.onBannerClick(item, holder.getAdapterPosition());
        });
    }

    @Override public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView image;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            image = itemView.findViewById(R.id.img_still);
        }
    }
}
