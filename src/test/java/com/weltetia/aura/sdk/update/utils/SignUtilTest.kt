/*
 * Checks that SignUtil.computeSign signs the app identity held in the AuraUpdateManager singleton
 * config. The identity is the app key, uuid, version name and version code joined with no
 * separator, and the sign is the Base64 of its HmacSHA256 under the app secret. With no secret,
 * one failure is reported and the joined identity comes back unsigned. Because the config is
 * shared, each sign test sets appSecret itself. A third test checks that DisplayUtil.dpToPx rounds
 * by the display density.
 */
package com.weltetia.aura.sdk.update.utils

import android.content.res.Resources
import com.weltetia.aura.sdk.update.AuraUpdateManager
import com.weltetia.aura.sdk.update.report.IReporter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class SignUtilTest {
    /**
     * With these values the joined identity is "k" + "u" + "1.0" + "5" = "ku1.05", the message
     * both sign tests expect.
     */
    private val config = AuraUpdateManager.getInstance().config.apply {
        appKey = "k"; uuid = "u"; appVersionName = "1.0"; appVersionCode = 5
    }

    @Test
    fun signIsTheHmacOfTheAppIdentityUnderTheSecret() {
        config.appSecret = "s3cret"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("s3cret".toByteArray(), "HmacSHA256")) }
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal("ku1.05".toByteArray())), SignUtil.computeSign())
    }

    @Test
    fun withoutASecretTheFailureIsReportedAndTheIdentityIsSentUnsigned() {
        config.appSecret = null
        val reports = mutableListOf<String>()
        // Only the module and message of each report are kept, so the expected list checks both
        // the module name and the text of the single report.
        AuraUpdateManager.getInstance().reportHelper.reporter = IReporter { module, _, message, _, _ -> reports += "$module:$message" }
        assertEquals("ku1.05", SignUtil.computeSign())
        assertEquals(listOf("mpaasUpdate:sign error"), reports)
    }

    @Test
    fun dpToPxUsesTheDisplayDensity() {
        // Adding 0.5 before truncating rounds to the nearest pixel: at a density of 1.5, 10 dp
        // gives 15.5, which becomes 15.
        assertEquals((10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(), DisplayUtil.dpToPx(10f))
    }
}
