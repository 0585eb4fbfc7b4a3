package com.xingin.adaptation.device

import adaptive.DeviceFlags

/** Whether this device is a large screen, where the adaptive layouts apply. */
object DeviceInfoContainer {
    fun isLargeScreen(): Boolean = DeviceFlags.isPad

    fun isLargeScreenDevice(): Boolean = DeviceFlags.isPad

    fun isAdaptiveScreen(): Boolean = DeviceFlags.isPad
}
