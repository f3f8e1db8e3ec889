/*
 * Three-picture poster style: a layout and a factory, with everything else inherited from
 * PosterBaseFragment.
 */
package com.selrira.shoppingguide.page.detail.fragment;

import com.dataoke.shoppingguide.app1366551.R;
import com.selrira.shoppingguide.page.detail.bean.GoodsShareBean;

import java.util.ArrayList;

/**
 * The poster style for three selected pictures.
 */
public class PosterThreeFragment extends PosterBaseFragment {

    /**
     * The factory stores pics and showQr as arguments, so they come back when the system recreates
     * the fragment, unlike constructor parameters.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean showQr, int detailType) {
        return init(new PosterThreeFragment(), pics, showQr);
    }

    @Override protected int getLayoutId() {return R.layout.fragment_poster_three;}
}
