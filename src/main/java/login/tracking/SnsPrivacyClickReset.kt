/*
 * Writes a zeroed privacy-click metric 1044 and stamps startTimeMillis, so it must run before
 * SnsPrivacyClickElapsed for the duration to be meaningful.
 */
package login.tracking

import apmmodel.ApmModel.SnsAndroidPrivacyPolicyClick

class SnsPrivacyClickReset: Function1<SnsAndroidPrivacyPolicyClick.Builder, Unit> {
    companion object {
        /**
         * A single shared instance, since the class holds no state of its own.
         */
        val instance = SnsPrivacyClickReset()
    }

    override fun invoke(it: SnsAndroidPrivacyPolicyClick.Builder) {
        // 重置 SnsPrivacyClick 的统计信息
        it.setMetricId(1044)
        it.setSampleRate(1.0f)
        it.setResultCode(0)
        it.setDuration(0)
        // 初始化开始时间
        LoginStatusTracker.startTimeMillis = System.currentTimeMillis()
    }
}
