package com.weltetia.jdma.common.utils;

import com.weltetia.jdma.minterface.IBaseInfo;

/**
 * The analytics SDK's state: whether it was initialised, and the device facts the host gave it.
 */
public final class SdkState {
    public static volatile boolean isInitialized;
    public static volatile IBaseInfo baseInfo;

    private SdkState() {
    }
}
