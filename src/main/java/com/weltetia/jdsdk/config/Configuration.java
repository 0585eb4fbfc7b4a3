package com.weltetia.jdsdk.config;

/**
 * Client settings: the host ("name[:port]") the portal's function calls are sent to.
 */
public final class Configuration {
    private static volatile String portalHost = "";

    private Configuration() {
    }

    public static String getPortalHost() {
        return portalHost;
    }

    public static void setPortalHost(String host) {
        portalHost = host == null ? "" : host;
    }
}
