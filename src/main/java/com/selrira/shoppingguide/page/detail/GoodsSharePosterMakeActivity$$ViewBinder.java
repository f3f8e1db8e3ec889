/*
 * Connects the poster screen's fields to its layout. bind looks up each view by id, casts it to
 * the type of its field and stores it in the target. unbind clears the same fields, so the
 * activity no longer holds the views. The bottom confirm bar is the only view that also gets a
 * click handler, and that handler calls savePictures. Every lookup is required, so bind must run
 * after the layout has been set.
 */
package com.selrira.shoppingguide.page.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1366551.R;

public class GoodsSharePosterMakeActivity$$ViewBinder<T extends GoodsSharePosterMakeActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is not in the layout, and its message names the field.
    // castView fails the same way when the view's type does not match the field.
    target.tvIndicator = finder.castView(finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'"), R.id.tv_indicator, "field 'tvIndicator'");
    target.rvGoodsPics = finder.castView(finder.findRequiredView(source, R.id.rv_goods_pics, "field 'rvGoodsPics'"), R.id.rv_goods_pics, "field 'rvGoodsPics'");
    target.layoutGoodsContent = finder.castView(finder.findRequiredView(source, R.id.layout_goods_content, "field 'layoutGoodsContent'"), R.id.layout_goods_content, "field 'layoutGoodsContent'");
    target.layout_goods_list_title = finder.castView(finder.findRequiredView(source, R.id.layout_goods_list_title, "field 'layout_goods_list_title'"), R.id.layout_goods_list_title, "field 'layout_goods_list_title'");
    View view;
    // The view is fetched once into a local because it is used twice, as the field value and as
    // the click source; the message names both uses.
    view = finder.findRequiredView(source, R.id.layout_bottom_confirm, "field 'layoutBottomConfirm' and method 'savePictures'");
    target.layoutBottomConfirm = finder.castView(view, R.id.layout_bottom_confirm, "field 'layoutBottomConfirm'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap starts savePictures only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.savePictures();
      }
    });
    target.checkbox = finder.castView(finder.findRequiredView(source, com.umeng.umcrash.R.id.checkbox, "field 'checkbox'"), com.umeng.umcrash.R.id.checkbox, "field 'checkbox'");
    target.imageLeftBack = finder.castView(finder.findRequiredView(source, R.id.image_left_back, "field 'imageLeftBack'"), R.id.image_left_back, "field 'imageLeftBack'");
    target.tvGoodsListTitle = finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
    target.llTitleBar = finder.castView(finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'"), R.id.ll_title_bar, "field 'llTitleBar'");
    target.share_text = finder.castView(finder.findRequiredView(source, R.id.share_text, "field 'share_text'"), R.id.share_text, "field 'share_text'");
  }

  /**
   * Nulls every field that bind set. The click listener stays attached to the confirm bar view
   * itself.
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
