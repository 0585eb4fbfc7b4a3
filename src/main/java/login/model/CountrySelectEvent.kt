package login.model

import page.PageAction

/**
 * Country or region selection event
 */
class CountrySelectEvent : PageAction<String>("") {
    /**
     * Country or region selection route
     */
    val url = "xhsdiscover://select_country_page"

    /**
     * Country or region selection request code
     */
    val requestCode = 100
}
