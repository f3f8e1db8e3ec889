/*
 * Serializable carrier for one goods item, read-only through getters. quan_price arrives as text,
 * so deciding whether there is a coupon means parsing it: NumberUtil.parseDouble gives 5.0 for
 * "5.00" and 0 for null or empty input, so a missing price counts as no coupon. Being
 * Serializable, it can travel as an intent extra.
 */
package com.selrira.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The goods being shared, as the detail page hands it to the poster screen.
 */
public class GoodsShareBean implements Serializable {
    private String            id;
    private String            goods_id;
    /** Coupon value, e.g. "5.00"; above zero means the goods has a coupon. */
    private String            quan_price;
    private String            origin;
    private String            eventRoute;
    private ArrayList<String> pic_list;
    /** The ready share link of JD and PDD goods (detail type 1). */
    private String            jdPddQRCode;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getOrigin() {
        return origin;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public ArrayList<String> getPic_list() {
        return pic_list;
    }

    public String getJdPddQRCode() {
        return jdPddQRCode;
    }
}
