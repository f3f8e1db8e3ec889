/*
 * Two-picture poster style: it sets its layout and offers a factory, relying on PosterBaseFragment
 * for the rest.
 */
package com.selrira.shoppingguide.page.detail.fragment;

import com.dataoke.shoppingguide.app1366551.R;
import com.selrira.shoppingguide.page.detail.bean.GoodsShareBean;

import java.util.ArrayList;

/**
 * The poster style for two selected pictures.
 */
public class PosterTwoFragment extends PosterBaseFragment {

    /**
     * Go through this factory so the pictures and QR visibility are saved as arguments and
     * restored whenever the fragment is recreated.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean showQr, int detailType) {
        return init(new PosterTwoFragment(), pics, showQr);
    }

    @Override protected int getLayoutId() {return R.layout.fragment_poster_two;}
}
