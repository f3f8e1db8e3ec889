/*
 * Shows a grid of icon-and-label cells that does not scroll, backed by a BaseQuickAdapter of
 * PersonalTkConfigBean items. Construction sets the background, the spacing, a three-column
 * vertical ScrollerGridLayoutManager and the adapter. setNewData and replaceData both swap the
 * list and set the span count to the list size, so all items sit in one row. A replaceData call
 * with lockData true makes later setNewData calls do nothing until replaceData is called again
 * with false.
 */
package com.selrira.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1366551.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotProxyAreaView extends RecyclerView {

    private ScrollerGridLayoutManager layoutManager;

    /**
     * Set by replaceData; while true, setNewData ignores the list it is given.
     */
    private boolean dataLocked = false;

    public HotProxyAreaView(Context context) {
        this(context, null);
    }

    public HotProxyAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotProxyAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.shape_personal_list_bac);

        addItemDecoration(new SpacesItemDecoration(5, false));

        // 默认每行3个, 纵向
        layoutManager = new ScrollerGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);

        // Scrolling is turned off in the layout manager and for nested scrolling, so the grid
        // never scrolls on its own, either directly or as a nested child.
        layoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);

        setLayoutManager(layoutManager);

        // The adapter field is already built here: field initializers run right after the super
        // constructor returns, and initView is called after them.
        setAdapter(adapter);
    }

    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {
        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
            super(R.layout.layout_cell_mine_proxy_area, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalTkConfigBean item) {
            bindCell(helper, item);
        }

        protected void bindCell(BaseViewHolder helper, PersonalTkConfigBean item) {
            AppCompatImageView imageView = helper.getView(R.id.imageView);
            // Items with no image URL show a local drawable resource as the background; the others
            // load their URL with Glide.
            if (StringUtil.isEmpty(item.getImg())) {
                // A recycled cell drops the remote picture it loaded for an earlier item.
                Glide.clear(imageView);
                imageView.setBackgroundResource(item.getImgResourceId());
            } else {
                Glide
                        .with(imageView.getContext())
                        .load(item.getImg())
                        .into(imageView);
            }

            // The label prefers text and falls back to name when text is empty.
            if (StringUtil.isEmpty(item.getText())) {
                helper.setText(R.id.tv_label, item.getName());
            } else {
                helper.setText(R.id.tv_label, item.getText());
            }
        }
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public PersonalTkConfigBean getItemAt(int position) {
        return adapter.getItem(position);
    }

    /**
     * With 4 items the span count becomes 4, giving one row of four cells.
     */
    public void setNewData(List<PersonalTkConfigBean> list) {
        if (!dataLocked) {
            adapter.setNewData(list);
            // 默认显示最适合数量, 就是占满一行
            setSpanCount(list.size());
        }
    }

    /**
     * Applies the list whatever the current lock is, then stores lockData so it governs later
     * setNewData calls.
     */
    public void replaceData(List<PersonalTkConfigBean> list, boolean lockData) {
        dataLocked = lockData;
        adapter.setNewData(list);
        // 默认显示最适合数量, 就是占满一行
        setSpanCount(list.size());
    }

    public void setSpanCount(int spanCount) {
        layoutManager.setSpanCount(spanCount);
    }
}
