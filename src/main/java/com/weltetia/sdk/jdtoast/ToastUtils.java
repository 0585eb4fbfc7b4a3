/*
 * Shows a short toast centred on screen with no offset; it needs a thread with a Looper, as Toast
 * requires.
 */
package com.weltetia.sdk.jdtoast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToastInCenter(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
