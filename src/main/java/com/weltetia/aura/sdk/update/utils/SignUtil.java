/*
 * Builds a request signature from the update manager's config. It joins appKey, uuid,
 * appVersionName and appVersionCode, computes an HMAC-SHA256 keyed with appSecret, and
 * Base64-encodes the result. Any failure is sent to the configured reporter, if one is set, and
 * the joined string is returned in place of the signature.
 */
package com.weltetia.aura.sdk.update.utils;

import android.util.Base64;

import com.weltetia.aura.sdk.update.AuraUpdateManager;
import com.weltetia.aura.sdk.update.report.IReporter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {

    /**
     * 以appSecret为密钥，对appKey、uuid及版本信息做HmacSHA256签名
     * <p>
     * 签名失败时返回未签名的原串
     */
    public static String computeSign() {
        String appSecret = AuraUpdateManager.getInstance().config.appSecret;

        // The four values are joined in this fixed order with no separator. A null value becomes
        // the text "null", and reordering the values changes every signature.
        String before = AuraUpdateManager.getInstance().config.appKey +
                AuraUpdateManager.getInstance().config.uuid +
                AuraUpdateManager.getInstance().config.appVersionName +
                AuraUpdateManager.getInstance().config.appVersionCode;
        LogUtil2.logInfo("before=" + before);
        String sign;
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            // String.getBytes() uses the platform default charset, which is UTF-8 on Android. A
            // null appSecret throws NullPointerException here and an empty one makes SecretKeySpec
            // throw IllegalArgumentException, and the catch below handles both.
            SecretKeySpec secretKeySpec = new SecretKeySpec(appSecret.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secretKeySpec);
            // HMAC-SHA256 yields 32 bytes, which NO_WRAP encodes as 44 Base64 characters with no
            // trailing newline.
            sign = Base64.encodeToString(sha256_HMAC.doFinal(before.getBytes()), Base64.NO_WRAP);
            LogUtil2.logInfo("sign=" + sign);
        } catch (Exception e) {
            e.printStackTrace();
            IReporter reporter = AuraUpdateManager.getInstance().reportHelper.reporter;
            if (reporter != null) {
                // Errors thrown by the reporter are swallowed, so the method still reaches the
                // fallback assignment and returns.
                try {
                    reporter.onException("mpaasUpdate", -1, "sign error", "getBodySign", null);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            sign = before;
        }
        return sign;
    }

}
