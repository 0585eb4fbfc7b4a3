// Stand-in for the plugin runtime's logger factory (aura core, not in this tree).
package com.weltetia.aura.core.util.log;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
