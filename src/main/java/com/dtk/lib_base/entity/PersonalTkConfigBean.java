/*
 * Read-only data for one tool-grid cell; the fallback between img and imgResourceId, and between
 * text and name, is left to the code that draws the cell.
 */
package com.dtk.lib_base.entity;

/**
 * One cell of the personal page's tool grid: an icon (img URL, else the local imgResourceId) and
 * a label (text, else name).
 */
public class PersonalTkConfigBean {
    private String img;
    /**
     * Holds 0 when unset, as int fields do by default.
     */
    private int    imgResourceId;
    private String text;
    private String name;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
