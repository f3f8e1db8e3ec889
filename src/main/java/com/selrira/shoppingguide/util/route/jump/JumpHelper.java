/*
 * Turns a JumpBean into an ACTION_VIEW intent and starts it from the given activity.
 */
package com.selrira.shoppingguide.util.route.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dtk.lib_base.entity.JumpBean;

/**
 * Starts a jump as an Android intent: a goods jump (type 1) views "goods://detail?id=value", any
 * other views its value as an address. The intent carries the jump type and the list name.
 */
public class JumpHelper {
    public static final String EXTRA_JUMP_TYPE = "jump_type";
    public static final String EXTRA_LIST_NAME = "list_name";

    public static void jump(Activity activity, JumpBean jumpBean, String listName) {
        String value = null == jumpBean.getJump_value() ? "" : jumpBean.getJump_value();
        // Uri.encode keeps a value with spaces or '&' as a single id parameter; for other types an
        // empty value parses to an empty URI.
        Uri uri = jumpBean.getJump_type() == 1 ? Uri.parse("goods://detail?id=" + Uri.encode(value)) : Uri.parse(value);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra(EXTRA_JUMP_TYPE, jumpBean.getJump_type());
        intent.putExtra(EXTRA_LIST_NAME, listName);
        // Throws ActivityNotFoundException if no installed activity handles the URI.
        activity.startActivity(intent);
    }
}
