/*
 * Mutable holder for login form values; defaults are country code 86, login type 2 and
 * agreedToTerms true, with empty strings and an empty user list elsewhere.
 */
package login.data

import com.xingin.entities.BaseUserBean

class LoginFormState {
    var countryCode: String = "86"
    var phoneNumber: String = ""
    var loginType: Int = 2
    var checkCode: String = ""
    var token: String = ""
    var sessionId: String = ""
    var nickname: String = ""
    var avatarUrl: String = ""
    var region: String = ""
    var agreedToTerms: Boolean = true
    var recommendedUsers: List<BaseUserBean> = mutableListOf()
    var errorMessage: String = ""
    var source: String = ""

}
