/*
 * Keeps each bean's selected flag and a separate selectedList in step: the flag says whether a
 * picture is chosen, and the list records the order it was chosen in. A tap calls toggle, which
 * flips the flag, appends or removes the bean, redraws every row and notifies the listener.
 * convert derives each badge from the bean's index in the list. Call initSelection after setting
 * data to rebuild the list from preset flags.
 */
package com.selrira.shoppingguide.page.detail.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1366551.R;
import com.selrira.shoppingguide.page.detail.bean.GoodsSelectedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The poster screen's picture strip. A tap selects or deselects a picture; selected pictures show
 * their place in the selection order, which is the order of getSelectedList.
 */
public class GoodsSharePosterMakeTopAdapter extends BaseQuickAdapter<GoodsSelectedBean, BaseViewHolder> {

    public interface OnSelectChangedListener {
        void onSelectChanged();
    }

    private final ArrayList<GoodsSelectedBean> selectedList = new ArrayList<>();
    private OnSelectChangedListener            onSelectChangedListener;

    /**
     * The strip looks and behaves the same for every goods detail type.
     */
    public GoodsSharePosterMakeTopAdapter(List<GoodsSelectedBean> data, int detailType) {
        super(R.layout.item_goods_share_poster_pic, data);
        setOnItemClickListener((adapter, view, position) -> toggle(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSelectedBean item) {
        Glide.with(helper.itemView.getContext()).load(item.getPicUrl()).into((ImageView) helper.getView(R.id.img_pic));
        // indexOf uses equals, which GoodsSelectedBean does not override, so it matches the same
        // instance; for example, the second bean picked has index 1 and shows "2".
        int order = selectedList.indexOf(item);
        helper.getView(R.id.tv_select_order).setVisibility(order >= 0 ? View.VISIBLE : View.GONE);
        // The text is set for unselected rows as well, where it reads "0", but the badge is hidden
        // then.
        helper.setText(R.id.tv_select_order, String.valueOf(order + 1));
    }

    /**
     * Starts the selection over from the beans' selected flags, in list order.
     */
    public void initSelection() {
        selectedList.clear();
        for (GoodsSelectedBean bean : getData()) {
            if (bean.isSelected()) selectedList.add(bean);
        }
        notifyDataSetChanged();
    }

    public ArrayList<GoodsSelectedBean> getSelectedList() {
        // Returns a copy; changes made to it do not affect the adapter's selection.
        return new ArrayList<>(selectedList);
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.onSelectChangedListener = listener;
    }

    private void toggle(GoodsSelectedBean bean) {
        bean.setSelected(!bean.isSelected());
        if (bean.isSelected()) {
            selectedList.add(bean);
        } else {
            selectedList.remove(bean);
        }
        // A full refresh is needed because removing one pick renumbers every later badge: with A,
        // B and C picked, deselecting A shows B as 1 and C as 2.
        notifyDataSetChanged();
        if (null != onSelectChangedListener) onSelectChangedListener.onSelectChanged();
    }
}
