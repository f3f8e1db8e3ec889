/*
 * One-picture poster style: it contributes just a layout and a factory on top of
 * PosterBaseFragment.
 */
package com.selrira.shoppingguide.page.detail.fragment;

import com.dataoke.shoppingguide.app1366551.R;
import com.selrira.shoppingguide.page.detail.bean.GoodsShareBean;

import java.util.ArrayList;

/**
 * The poster style for one selected picture.
 */
public class PosterOneFragment extends PosterBaseFragment {

    /**
     * Creating through the factory places the picture list and QR flag in the arguments, which the
     * framework keeps across fragment recreation.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean showQr, int detailType) {
        return init(new PosterOneFragment(), pics, showQr);
    }

    @Override protected int getLayoutId() {return R.layout.fragment_poster_one;}
}
