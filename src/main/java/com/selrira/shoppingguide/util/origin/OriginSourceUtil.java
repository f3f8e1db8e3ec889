/*
 * Maps a platform string to one of three int constants.
 */
package com.selrira.shoppingguide.util.origin;

public class OriginSourceUtil {
    public static final int ORIGIN_TAOBAO = 0;
    public static final int ORIGIN_JD = 1;
    public static final int ORIGIN_PDD = 2;

    /**
     * The shop platform's type from the bean's origin ("jd", "pdd"); anything else, Taobao and
     * Tmall included, is Taobao.
     */
    public static int getOriginType(String origin) {
        // Calling equalsIgnoreCase on the literal lets a null origin fall through to
        // ORIGIN_TAOBAO, and it matches "JD" as well.
        if ("jd".equalsIgnoreCase(origin)) return ORIGIN_JD;
        if ("pdd".equalsIgnoreCase(origin)) return ORIGIN_PDD;
        return ORIGIN_TAOBAO;
    }
}
