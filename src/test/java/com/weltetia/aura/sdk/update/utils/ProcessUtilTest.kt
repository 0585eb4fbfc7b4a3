/*
 * Checks that ProcessUtil names the current process and counts it as the main process only when
 * that name equals the package name. processName is a cached field cleared before each test;
 * setting it by hand, as the second test does, makes isMainProcess judge that name.
 */
package com.weltetia.aura.sdk.update.utils

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProcessUtilTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun clearCache() {
        // Without this reset, a name cached by one test would carry into the next.
        ProcessUtil.processName = null
    }

    @Test
    fun mainProcessIsTheOneNamedAfterThePackage() {
        assertEquals(context.packageName, ProcessUtil.getProcessName(context))
        assertTrue(ProcessUtil.isMainProcess(context))
    }

    @Test
    fun cachedNameOfAnotherProcessIsNotMain() {
        ProcessUtil.processName = context.packageName + ":push"
        // A name with a suffix after the package name is not the main process.
        assertFalse(ProcessUtil.isMainProcess(context))
    }
}
