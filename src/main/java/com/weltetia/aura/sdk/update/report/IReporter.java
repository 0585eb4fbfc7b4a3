package com.weltetia.aura.sdk.update.report;

import java.util.Map;

/**
 * Where the update SDK reports its failures.
 */
public interface IReporter {
    void onException(String module, int code, String message, String where, Map<String, String> extra);
}
