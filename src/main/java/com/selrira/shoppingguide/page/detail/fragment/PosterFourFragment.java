/*
 * Four-picture poster style: it provides only its layout and a factory, and inherits all drawing
 * and QR handling.
 */
package com.selrira.shoppingguide.page.detail.fragment;

import com.dataoke.shoppingguide.app1366551.R;
import com.selrira.shoppingguide.page.detail.bean.GoodsShareBean;

import java.util.ArrayList;

/**
 * The poster style for four selected pictures.
 */
public class PosterFourFragment extends PosterBaseFragment {

    /**
     * Use this factory, not the constructor, so pics and showQr are kept in the arguments bundle
     * that the system restores after recreation.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean showQr, int detailType) {
        return init(new PosterFourFragment(), pics, showQr);
    }

    @Override protected int getLayoutId() {return R.layout.fragment_poster_four;}
}
