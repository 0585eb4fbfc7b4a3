package feedload

/** Why a feed request is made. */
enum class FeedRefreshType {
    COLD_START,
    PASSIVE_REFRESH,
    ACTIVE_REFRESH,
    PRE_LOAD
}
