package com.weltetia.aura.sdk.update;

import android.content.Context;
import android.util.DisplayMetrics;

import com.weltetia.aura.sdk.update.report.IReporter;

/**
 * The update SDK's entry: its config (app identity and secret, log switch, privacy provider) and
 * the reporter its failures go to.
 */
public final class AuraUpdateManager {
    private static final AuraUpdateManager instance = new AuraUpdateManager();

    public final Config config = new Config();
    public final ReportHelper reportHelper = new ReportHelper();

    public static AuraUpdateManager getInstance() {
        return instance;
    }

    public static final class Config {
        public boolean enableLog;
        public PrivacyFieldProvider privacyFieldProvider;
        public String appKey;
        public String appSecret;
        public String uuid;
        public String appVersionName;
        public int appVersionCode;
    }

    public static final class ReportHelper {
        public IReporter reporter;
    }

    /**
     * Gives device fields the host may not let the SDK read itself.
     */
    public interface PrivacyFieldProvider {
        DisplayMetrics getDisplayMetrics(Context context);
    }
}
