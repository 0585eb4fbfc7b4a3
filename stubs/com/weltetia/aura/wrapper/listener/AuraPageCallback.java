// Stand-in for the plugin runtime's page callback contract (aura wrapper, not in this tree): where
// a start goes when its class or its bundle is missing.
package com.weltetia.aura.wrapper.listener;

import android.content.Intent;

public interface AuraPageCallback {
    Intent getClassNotFoundPage(Intent intent);

    String getProvidedBundleNotFoundPageName();

    Intent isRedirectToLoadingDexPage(Intent intent);
}
