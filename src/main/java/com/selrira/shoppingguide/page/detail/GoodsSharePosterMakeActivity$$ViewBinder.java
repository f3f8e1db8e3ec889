package com.selrira.shoppingguide.page.detail;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1366551.R;

/**
 * Binds the activity's views and the confirm click. Every view here must exist in the layout,
 * because findRequiredView fails on a missing id.
 */
public class GoodsSharePosterMakeActivity$$ViewBinder<T extends GoodsSharePosterMakeActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvIndicator = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'"), R.id.tv_indicator, "field 'tvIndicator'");
    target.rvGoodsPics = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_goods_pics, "field 'rvGoodsPics'"), R.id.rv_goods_pics, "field 'rvGoodsPics'");
    target.layoutGoodsContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_goods_content, "field 'layoutGoodsContent'"), R.id.layout_goods_content, "field 'layoutGoodsContent'");
    target.layout_goods_list_title = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_goods_list_title, "field 'layout_goods_list_title'"), R.id.layout_goods_list_title, "field 'layout_goods_list_title'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_bottom_confirm, "field 'layoutBottomConfirm' and method 'savePictures'");
    target.layoutBottomConfirm = (RelativeLayout) finder.castView(view, R.id.layout_bottom_confirm, "field 'layoutBottomConfirm'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.savePictures();
      }
    });
    // Uses the same com.umeng.umcrash.R id as the activity's @Bind; both must change together.
    target.checkbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, com.umeng.umcrash.R.id.checkbox, "field 'checkbox'"), com.umeng.umcrash.R.id.checkbox, "field 'checkbox'");
    target.imageLeftBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_left_back, "field 'imageLeftBack'"), R.id.image_left_back, "field 'imageLeftBack'");
    target.tvGoodsListTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
    target.llTitleBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'"), R.id.ll_title_bar, "field 'llTitleBar'");
    target.share_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.share_text, "field 'share_text'"), R.id.share_text, "field 'share_text'");
  }

  /**
   * Clears every view reference set in bind; keep this list in step with bind when views are added
   * or removed.
   */
  public void unbind(T target) {
    target.tvIndicator = null;
    target.rvGoodsPics = null;
    target.layoutGoodsContent = null;
    target.layout_goods_list_title = null;
    target.layoutBottomConfirm = null;
    target.checkbox = null;
    target.imageLeftBack = null;
    target.tvGoodsListTitle = null;
    target.llTitleBar = null;
    target.share_text = null;
  }
}
