package com.weltetia.jdsdk.utils;

/**
 * The SDK's name for com.weltetia.sdk.utils.DPIUtil.
 */
public class DPIUtil extends com.weltetia.sdk.utils.DPIUtil {
}
