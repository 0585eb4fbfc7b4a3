/*
 * Singleton that reads remote feature switches through an ISwitchQuery supplied by setSwitchQuery.
 * Most switch methods send a fixed (signature, key, path) triple to queryValue and treat only the
 * exact string "1" as enabled. isReportStopped instead treats "0" as stopped, and getH5BlackList
 * returns the raw string. With no query set, or a failing query, queryValue gives "". Every "1"
 * switch then reads false and reporting counts as not stopped. isXTime asks the query object
 * directly rather than going through queryValue.
 */
package com.weltetia.jdma.common.utils;

import com.weltetia.jdma.minterface.ISwitchQuery;

/**
 * 设置为单例
 */
public class SwitchConfig {

    private static SwitchConfig instance;
    /**
     * Null until setSwitchQuery is called; every lookup checks for that.
     */
    private ISwitchQuery switchQuery;
    private SwitchConfig() {

    }
    public static SwitchConfig getInstance() {
        if (instance == null) {
            synchronized (SwitchConfig.class) {
                if (instance == null) {
                    instance = new SwitchConfig();
                }
            }
        }
        return instance;
    }
    /**
     * Passing null is accepted and returns all switches to their defaults.
     */
    public void setSwitchQuery(ISwitchQuery query) {
        switchQuery = query;
    }
    /**
     * http与https开关
     *
     * @return
     */
    public boolean isHttpEnabled() {

        if (LogUtil.isDebug()) {
            String valueMessage = "httpSwitch->" + queryValue("jdma", "isHttp", "http");
            String resultMessage = "httpSwitch->" + ("1".equals(queryValue("jdma", "isHttp", "http")));
        }

        // Only the exact text "1" enables the switch; "true", " 1" or "" all give false.
        return ("1".equals(queryValue("jdma", "isHttp", "http")));
    }

    /**
     * 快速点击开关
     *
     * @return
     */
    public boolean isClickQuickEnabled() {

        if (LogUtil.isDebug()) {
            String valueMessage = "clickQuickEnable->" + queryValue("jdma", "clickQuickEnable", "click");
            String resultMessage = "clickQuickEnable->" + ("1".equals(queryValue("jdma", "clickQuickEnable", "click")));
        }

        return ("1".equals(queryValue("jdma", "clickQuickEnable", "click")));
    }

    /**
     * refer 开关
     *
     * @return
     */
    public boolean isMaReferEnabled() {

        if (LogUtil.isDebug()) {
            String valueMessage = "maReferEnable->" + queryValue("jdma", "maReferEnable", "refer");
            String resultMessage = "maReferEnable->" + ("1".equals(queryValue("jdma", "maReferEnable", "refer")));
        }
        return ("1".equals(queryValue("jdma", "maReferEnable", "refer")));
    }

    /**
     * 新 token 开关
     *
     * @return
     */
    public boolean isNewTokenEnabled() {

        if (LogUtil.isDebug()) {
            String valueMessage = "newTokenEnable->" + queryValue("jdma", "newTokenEnable", "token");
            String resultMessage = "newTokenEnable->" + ("1".equals(queryValue("jdma", "newTokenEnable", "token")));

        }
        return ("1".equals(queryValue("jdma", "newTokenEnable", "token")));
    }

    /**
     * newXTime 开关
     *
     * @return
     */
    public boolean isNewXTimeEnabled() {
        if (LogUtil.isDebug()) {
            String valueMessage = "newXTime->" + queryValue("newXTime", "newXTime", "newXTime");
            String resultMessage = "newXTime->" + ("1".equals(queryValue("newXTime", "newXTime", "newXTime")));
        }
        // This switch is looked up under the "newXTime" signature, not "jdma" like the others.
        return ("1".equals(queryValue("newXTime", "newXTime", "newXTime")));
    }

    /**
     * requestId 开关
     *
     * @return
     */
    public boolean isRequestIdEnabled() {
        if (LogUtil.isDebug()) {
            String valueMessage = "isRequestIdEnable->" + queryValue("jdma", "requestIdEnable", "request");
            String resultMessage = "isRequestIdEnable->" + ("1".equals(queryValue("jdma", "requestIdEnable", "request")));
        }
        return ("1".equals(queryValue("jdma", "requestIdEnable", "request")));
    }

    /**
     * tag 开关
     *
     * @return
     */
    public boolean isTagEnabled() {

        if (LogUtil.isDebug()) {
            String valueMessage = "tagEnable->" + queryValue("jdma", "tagEnable", "tag");
            String resultMessage = "tagEnable->" + ("1".equals(queryValue("jdma", "tagEnable", "tag")));
        }
        return ("1".equals(queryValue("jdma", "tagEnable", "tag")));

    }

    /**
     * 确认参数验证开关
     *
     * @return
     */
    public boolean isVerifyEnabled() {

        if (LogUtil.isDebug()) {
            String valueMessage = "verifyEnable->" + queryValue("jdma", "verifyEnable", "verify");
            String resultMessage = "verifyEnable->" + ("1".equals(queryValue("jdma", "verifyEnable", "verify")));

        }

        return ("1".equals(queryValue("jdma", "verifyEnable", "verify")));
    }
    /**
     * xTime 开关
     *
     * @return
     */
    public boolean isXTime() {
        // Returns false when no query is set or when isXTime throws anything, including Errors.
        if (switchQuery == null) {
            return false;
        }
        try {

            if (LogUtil.isDebug()) {
                String valueMessage = "isXTime->" + switchQuery.isXTime();
            }
            return switchQuery.isXTime();
        } catch (Throwable th) {
            return false;
        }
    }
    /**
     * 判断上报关闭的状态
     *
     * @return true 代表关闭状态
     */
    public boolean isReportStopped() {

        if (LogUtil.isDebug()) {
            String valueMessage = "stopReport->" + queryValue("jdma", "isReport", "report");
            String resultMessage = "stopReport->" + ("0".equals(queryValue("jdma", "isReport", "report")));
        }

        // Only an explicit "0" stops reporting; an unavailable value ("") leaves reporting on.
        return ("0".equals(queryValue("jdma", "isReport", "report")));
    }

    /**
     * 根据key取相应的switch  value
     *
     * @param signature
     * @param key
     * @param path
     * @return
     */
    public String queryValue(String signature, String key, String path) {
        // Reads the field once into a local, so a concurrent setSwitchQuery(null) between the
        // check and the call cannot cause a NullPointerException.
        ISwitchQuery query = switchQuery;
        if (query == null) {
            return "";
        }
        try {
            return query.getValueByKey(signature, key, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * h5黑名单
     *
     * @return
     */
    public String getH5BlackList() {
        if (LogUtil.isDebug()) {
            String valueMessage = "h5BlackList->" + queryValue("jdma", "h5BlackList", "list");
        }
        // Returns the list exactly as the query gives it, or "" when unavailable; no parsing
        // happens here.
        return queryValue("jdma", "h5BlackList", "list");
    }
}
