/*
 * Completes the privacy-click metric 1044 with a duration measured from
 * LoginStatusTracker.startTimeMillis, then clears that start time.
 */
package login.tracking

import apmmodel.ApmModel.SnsAndroidPrivacyPolicyClick

class SnsPrivacyClickElapsed(private val resultCode: Int): Function1<SnsAndroidPrivacyPolicyClick.Builder, Unit> {
    override fun invoke(it: SnsAndroidPrivacyPolicyClick.Builder) {
        // 更新 SnsPrivacyClick 的统计信息
        it.setMetricId(1044)
        it.setSampleRate(1.0f)
        it.setResultCode(resultCode)
        // For example, a start of 1,000 and a current time of 4,500 give a duration of 3,500 ms.
        it.setDuration((System.currentTimeMillis() - LoginStatusTracker.startTimeMillis).toInt())
        // 重置开始时间
        LoginStatusTracker.startTimeMillis = 0
    }
}
