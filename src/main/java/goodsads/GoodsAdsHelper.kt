package goodsads

import config.remoteFlag

/** Whether goods show as ad cards (then the note body's goods sections stay out). */
object GoodsAdsHelper {
    @JvmStatic
    fun isEnabled(): Boolean = remoteFlag("android_goods_ads_card")
}
