package com.weltetia.jdma.minterface;

/**
 * The host's remote switches, as the analytics SDK asks for them.
 */
public interface ISwitchQuery {
    String getValueByKey(String signature, String key, String path);

    boolean isXTime();
}
