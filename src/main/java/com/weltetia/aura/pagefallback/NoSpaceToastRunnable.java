/*
 * Shows a short toast with the aura_nospace string when run, taking its context from
 * AuraAppHolder.application.
 */
package com.weltetia.aura.pagefallback;

import android.app.Application;
import android.widget.Toast;

import com.weltetia.aura.R;
import com.weltetia.aura.hook.AuraAppHolder;

class NoSpaceToastRunnable implements Runnable {

    @Override
    public void run() {
        Application app = AuraAppHolder.application;
        // Skips the toast while that application reference is null.
        if (app != null) {
            Toast.makeText(app, R.string.aura_nospace, Toast.LENGTH_SHORT).show();
        }

    }
}
