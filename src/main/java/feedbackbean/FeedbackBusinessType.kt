package feedbackbean

/** The kind of card a feedback was given on. */
enum class FeedbackBusinessType {
    COMMON_NOTE, ADS, WOW_CARD, LIVE, SHOP_LIVE, GOODS_CARD,
    SEARCH_NOTE, SEARCH_ADS, SEARCH_LIVE, SEARCH_GOODS, SEARCH_GOODS_CARD, SEARCH_FUNCTION_CARD
}
