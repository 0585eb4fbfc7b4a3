/*
 * Small string helpers for reporting data. mapToJson builds a flat JSON object from a string map,
 * skipping entries whose key or value is empty. parseLong turns digit-only text into a long and
 * falls back to 0. nullToEmpty maps null or "" to "".
 */
package com.weltetia.jdma.common.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class StringUtil {

    /**
     * 将 map 转成 json
     *
     * @param recordsMap
     * @return
     */
    public static String mapToJson(final HashMap<String, String> recordsMap) {
        // Stays "" when anything fails, e.g. a null map throws on entrySet, the error is caught,
        // and "" is returned.
        String rv = "";

        try {
            if (LogUtil.isDebug()) {
                LogUtil.w("StringUtil", "recordMap->" + recordsMap);
            }

            JSONObject jsonObject = new JSONObject();
            Set<Map.Entry<String, String>> entrySet = recordsMap
                    .entrySet();
            // Each entry has its own try, so one failing put does not drop the entries already
            // added or those that follow.
            for (Map.Entry<String, String> entry : entrySet) {
                try {
                    String key = entry.getKey();
                    String value = "";

                    if (entry.getValue() != null) {
                        value = String.valueOf(entry.getValue());
                    }

                    // For {"a":"1","b":"","":"x"} only "a" passes, giving {"a":"1"}.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        jsonObject.put(key, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            rv = jsonObject.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return rv;
    }

    /**
     * 参数转整型
     *
     * @param value
     * @return
     */
    public static long parseLong(String value) {
        long longValue = 0;
        // isDigitsOnly rejects "-5" and "1.0", so they give 0. A digit string beyond
        // Long.MAX_VALUE, such as "9223372036854775808", fails in parseLong, and the caught
        // exception also leaves 0.
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            try {
                longValue = Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return longValue;
    }

    /**
     * 若参数为空,则返回空字符串
     *
     * @param value
     * @return
     */
    public static String nullToEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }
}
