// Stand-in for the analytics SDK's login APM schema (protobuf-lite enums, not served): the pages
// and request actions the login status events name.
@file:Suppress("EnumEntryName")

package loginapm

object LoginApmModel {
    enum class ApmPage {
        UNRECOGNIZED, app_loading_page, phone_binding_page, welcome_page, welcome_one_tap_page,
        existing_user_login_recover_page, login_full_screen_one_tap_page, login_full_screen_pwd_page,
        login_full_screen_sms_page,
    }

    enum class TargetRequestAction { UNRECOGNIZED, target_request_start, target_request_success, target_request_fail }
}
