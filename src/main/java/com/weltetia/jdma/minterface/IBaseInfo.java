package com.weltetia.jdma.minterface;

/**
 * Device facts the host gives the analytics SDK in place of reading them itself.
 */
public interface IBaseInfo {
    String getAndroidId();

    String getDeviceModel();

    String getDeviceBrand();

    String getScreenSize();

    String getOsVersionName();

    int getOsVersionInt();
}
