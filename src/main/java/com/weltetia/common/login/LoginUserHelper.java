package com.weltetia.common.login;

import android.content.Context;

import com.weltetia.common.frame.IMyActivity;
import com.xingin.android.xhscomm.router.Routers;

/**
 * Runs an action that needs a signed-in user: at once when signed in, else the login page opens
 * instead.
 */
public final class LoginUserHelper {
    public static final String LOGIN_PAGE = "xhsdiscover://login";
    private static final LoginUserHelper instance = new LoginUserHelper();

    public static LoginUserHelper getInstance() {
        return instance;
    }

    public void executeLoginRunnable(IMyActivity activity, Runnable runnable) {
        if (LoginUserBase.hasLogin()) {
            runnable.run();
        } else {
            Routers.build(LOGIN_PAGE).setCaller("content").open((Context) activity);
        }
    }
}
