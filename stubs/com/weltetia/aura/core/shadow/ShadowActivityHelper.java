// Stand-in for the plugin runtime's shadow-activity helper (aura core, not in this tree): a bundle
// activity the system does not know is started inside a declared "shadow" activity, which carries
// the real target in its Intent.
package com.weltetia.aura.core.shadow;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

public final class ShadowActivityHelper {
    public static final String SHADOW_ACTIVITY = "com.weltetia.aura.core.shadow.ShadowActivity";
    public static final String REMOTE_SHADOW_ACTIVITY = "com.weltetia.aura.core.shadow.RemoteShadowActivity";
    public static final String EXTRA_TARGET = "aura_shadow_target";

    private ShadowActivityHelper() {
    }

    public static String getShadowActivityName(ActivityInfo info) {
        return SHADOW_ACTIVITY + "$" + info.launchMode;
    }

    public static Intent wrapToShadow(Intent target, String shadow) {
        Intent intent = new Intent(target);
        intent.setComponent(new ComponentName(target.getComponent().getPackageName(), shadow));
        intent.putExtra(EXTRA_TARGET, target);
        return intent;
    }

    public static Intent wrapForRemoteProcess(Intent target) {
        return wrapToShadow(target, REMOTE_SHADOW_ACTIVITY);
    }
}
