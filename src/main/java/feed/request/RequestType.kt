/*
 * Kinds of feed request that a RequestRecord can describe; the type is part of its equality and
 * hash.
 */
package feed.request

enum class RequestType {
    HOME_FEED,
    CATEGORIES_INFO,
    FOLLOW,
    LOCAL_FEED,
    LIVE,
    RED_TUBE,
    RED_TV;
}
