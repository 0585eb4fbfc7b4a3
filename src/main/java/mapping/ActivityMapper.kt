package mapping

import android.app.Activity
import android.util.ArrayMap
import app.nearby.SocialLoginInstallChecker
import com.xingin.login.entities.SocialInstallFlag
import io.reactivex.functions.Function
import social.SocialType

/**
 * Checks, for the activity, which social apps are installed: the install flags it maps to. index
 * is the kind of check (4: the social sign-in apps).
 */
class ActivityMapper(private val activity: Activity, private val index: Int) : Function<Any, Any> {
    override fun apply(flags: Any): Any {
        val checked = ArrayMap<String, SocialInstallFlag>()
        @Suppress("UNCHECKED_CAST")
        checked.putAll(flags as Map<String, SocialInstallFlag>)
        fun check(type: SocialType, installed: () -> Boolean) {
            if (type.typeStr !in checked) checked[type.typeStr] = SocialInstallFlag(type.typeStr, installed())
        }
        check(SocialType.WEIXIN) { SocialLoginInstallChecker.isWeixinInstalled() }
        check(SocialType.QQ) { SocialLoginInstallChecker.isQqInstalled(activity) }
        check(SocialType.WEIBO) { SocialLoginInstallChecker.isWeiboInstalled() }
        check(SocialType.FACEBOOK) { SocialLoginInstallChecker.isFacebookInstalled() }
        check(SocialType.GOOGLE) { SocialLoginInstallChecker.isGoogleInstalled() }
        return checked
    }
}
