package com.weltetia.common.login;

import com.xingin.account.AccountManager;

/**
 * The signed-in state of the app's account.
 */
public final class LoginUserBase {
    private LoginUserBase() {
    }

    public static boolean hasLogin() {
        return AccountManager.INSTANCE.isLogin();
    }

    /** The signed-in user's id, "" when signed out. */
    public static String getUserId() {
        return AccountManager.INSTANCE.getUserInfo().getUserid();
    }
}
