/*
 * Checks the jdma device, switch and preference helpers, which read the shared SdkState and
 * SwitchConfig singletons. The @After hook resets these so no state carries over between tests.
 * Device facts are empty or zero until SdkState.isInitialized is set. After that they come from
 * Build and the display, and once a host IBaseInfo is set they come from it. Switches are read
 * through an ISwitchQuery under the "jdma" signature, and a last test covers the preference
 * wrapper and the string helpers.
 */
package com.weltetia.jdma.common.utils

import android.os.Build
import com.weltetia.jdma.minterface.IBaseInfo
import com.weltetia.jdma.minterface.ISwitchQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AnalyticsUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // Clears the host info, the initialised flag and the switch query, so each test starts
        // from the uninitialised defaults.
        SdkState.baseInfo = null
        SdkState.isInitialized = false
        SwitchConfig.getInstance().setSwitchQuery(null)
    }

    @Test
    fun deviceFactsComeFromTheHostThenFromTheDeviceOnceInitialised() {
        // Before initialisation the brand reads as "" and the OS version as 0, not the device's
        // values.
        assertEquals("", DeviceUtil.getDeviceBrand())
        assertEquals(0, OsUtil.getOsVersionInt())

        SdkState.isInitialized = true
        assertEquals(Build.BRAND, DeviceUtil.getDeviceBrand())
        assertEquals(Build.VERSION.SDK_INT, OsUtil.getOsVersionInt())
        // "1280*720" is height*width in pixels for w360dp-h640dp at xhdpi (×2).
        assertEquals("1280*720", DeviceUtil.getScreenSize(context))
        // Even once initialised, the Android id stays empty until a host IBaseInfo supplies one.
        assertEquals("", DeviceUtil.getAndroidId(context))

        SdkState.baseInfo = object : IBaseInfo {
            override fun getAndroidId() = "a1"
            override fun getDeviceModel() = "Model-Thirteen-X"
            override fun getDeviceBrand() = "brand"
            override fun getScreenSize() = "10*20"
            override fun getOsVersionName() = "15"
            override fun getOsVersionInt() = 35
        }
        assertEquals("a1", DeviceUtil.getAndroidId(context))
        // The short model keeps the first 12 characters: the 16-character "Model-Thirteen-X"
        // becomes "Model-Thirte".
        assertEquals("Model-Thirte", DeviceUtil.getShortDeviceModel())
        assertEquals("10*20", DeviceUtil.getScreenSize(context))
    }

    @Test
    fun switchesAreOnlyOnForOneAndReportingOnlyStopsForZero() {
        val config = SwitchConfig.getInstance()
        // With no query set, all switches read as off and the H5 blacklist as empty.
        assertFalse(config.isHttpEnabled)
        assertFalse(config.isReportStopped)
        assertEquals("", config.h5BlackList)

        // "isHttp" = "1" turns HTTP on, "tagEnable" = "0" leaves tags off, and "isReport" = "0"
        // stops reporting. So a switch is on only for "1", and reporting stops only for "0".
        val values = mapOf("isHttp" to "1", "tagEnable" to "0", "isReport" to "0", "h5BlackList" to "a,b")
        config.setSwitchQuery(object : ISwitchQuery {
            // Keys asked under any other signature read as empty; missing keys read as empty
            // through orEmpty.
            override fun getValueByKey(signature: String, key: String, path: String) = if (signature == "jdma") values[key].orEmpty() else ""
            override fun isXTime() = true
        })
        assertTrue(config.isHttpEnabled)
        assertFalse(config.isTagEnabled)
        assertTrue(config.isReportStopped)
        assertTrue(config.isXTime)
        assertEquals("a,b", config.h5BlackList)
    }

    @Test
    fun prefsKeepValuesAndStringsAreCleaned() {
        val prefs = SharedPrefsHelper.getInstance(context)
        // Values written with the "2" methods are read back with the plain getters, so both go to
        // the same preferences.
        prefs.putString2("k", "v")
        prefs.putLong2("n", 7L)
        assertEquals("v", prefs.getString("k", ""))
        assertEquals(7L, prefs.getLong("n", 0L))
        prefs.remove2("k")
        // After remove2 the key is gone, so the given default "d" is returned.
        assertEquals("d", prefs.getString("k", "d"))

        // Entries with empty values are left out of the JSON, so only "a" is kept.
        assertEquals("{\"a\":\"1\"}", StringUtil.mapToJson(hashMapOf("a" to "1", "b" to "")))
        // A negative number parses to 0, not -5.
        assertEquals(0L, StringUtil.parseLong("-5"))
        assertEquals(42L, StringUtil.parseLong("42"))
    }
}
