package restriction

import teenagers.TeenagersModeServiceWrap

object RestrictionChecker {
    /** Whether the account is restricted: the app is in teenager mode. */
    @JvmStatic
    fun isRestricted(): Boolean = TeenagersModeServiceWrap.isTeenagersMode()
}
