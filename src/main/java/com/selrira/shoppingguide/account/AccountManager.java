/*
 * Singleton that answers whether the current account may share, using a private preferences file.
 */
package com.selrira.shoppingguide.account;

import android.content.Context;

import com.selrira.shoppingguide.GuideApplication;

/**
 * Stand-in for the signed-in account: sign-in is not part of this program. It reads the stored
 * account state (shared preferences "account", key "can_share") that sign-in writes; with none
 * stored the account does not share.
 */
public class AccountManager {
    public static final String PREFS = "account";
    public static final String KEY_CAN_SHARE = "can_share";
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the account shares posters rather than saving them.
     */
    public boolean canShare() {
        // Goes through GuideApplication.getInstance(), so a call made before the application's
        // onCreate would throw a NullPointerException; the preference is read fresh on every call,
        // so new values show up at once.
        return GuideApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_CAN_SHARE, false);
    }
}
