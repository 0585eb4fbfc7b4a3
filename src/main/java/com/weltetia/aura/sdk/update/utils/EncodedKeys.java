/*
 * Holds two public static 32-byte arrays that any code in the process can read or replace.
 */
package com.weltetia.aura.sdk.update.utils;

/**
 * 编码保存的appKey与appSecret（占位值）
 */
public class EncodedKeys {

    public static byte[] encodedKey = new byte[32];

    public static byte[] encodedSecret = new byte[32];

}
