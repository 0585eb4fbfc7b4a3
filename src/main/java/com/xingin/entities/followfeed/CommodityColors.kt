package com.xingin.entities.followfeed

/** A goods card's colors ("#rrggbb" strings) for the light and dark themes. */
class BasicColorInfo {
    @JvmField var bgColorOfLight: String? = null
    @JvmField var bgColorOfDark: String? = null
    @JvmField var titleColorOfLight: String? = null
    @JvmField var titleColorOfDark: String? = null
    @JvmField var subTitleColorOfLight: String? = null
    @JvmField var subTitleColorOfDark: String? = null
    @JvmField var originalPriceColorOfLight: String? = null
    @JvmField var originalPriceColorOfDark: String? = null
}

/** The colors a goods card takes while a coupon campaign runs, for the light and dark themes. */
class CouponActivity {
    @JvmField var cardColorLight: String? = null
    @JvmField var cardColorDark: String? = null
    @JvmField var titleColorLight: String? = null
    @JvmField var titleColorDark: String? = null
    @JvmField var subTitleColorLight: String? = null
    @JvmField var subTitleColorDark: String? = null
    @JvmField var originalPriceColorOfLight: String? = null
    @JvmField var originalPriceColorOfDark: String? = null
}
