/*
 * Five-picture poster style: it supplies its layout and a factory, and all other behaviour comes
 * from PosterBaseFragment.
 */
package com.selrira.shoppingguide.page.detail.fragment;

import com.dataoke.shoppingguide.app1366551.R;
import com.selrira.shoppingguide.page.detail.bean.GoodsShareBean;

import java.util.ArrayList;

/**
 * The poster style for five selected pictures.
 */
public class PosterFiveFragment extends PosterBaseFragment {

    /**
     * Build through this factory rather than a constructor, so the pictures and the QR flag sit in
     * the arguments and survive the fragment being recreated.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean showQr, int detailType) {
        return init(new PosterFiveFragment(), pics, showQr);
    }

    @Override protected int getLayoutId() {return R.layout.fragment_poster_five;}
}
