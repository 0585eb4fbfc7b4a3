/*
 * Implements AuraPageCallback by passing each of its three calls to the callback returned by
 * AuraPageHost.getCallback(), and returns fixed fallback results when that callback is null.
 */
package com.weltetia.aura.pagefallback;

import android.content.Intent;

import com.weltetia.aura.core.ui.WelcomeActivity;
import com.weltetia.aura.wrapper.listener.AuraPageCallback;

class PageFallbackCallback implements AuraPageCallback {

    @Override
    public Intent getClassNotFoundPage(Intent intent) {
        if (AuraPageHost.getCallback() == null) {
            // A null intent is replaced with a new one so the fallback can still target
            // WelcomeActivity.
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClass(AuraPageHost.context, WelcomeActivity.class);
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } else {
            return AuraPageHost.getCallback().getClassNotFoundPage(intent);
        }
    }

    @Override
    public String getProvidedBundleNotFoundPageName() {
        if (AuraPageHost.getCallback() == null) {
            // With no host callback, an empty page name is returned.
            return "";
        } else {
            return AuraPageHost.getCallback().getProvidedBundleNotFoundPageName();
        }
    }

    @Override
    public Intent isRedirectToLoadingDexPage(Intent intent) {
        if (AuraPageHost.getCallback() == null) {
            // With no host callback, no redirect intent is returned.
            return null;
        } else {
            return AuraPageHost.getCallback().isRedirectToLoadingDexPage(intent);
        }
    }
}
