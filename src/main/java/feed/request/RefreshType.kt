/*
 * Refresh causes with trackNum codes; OTHER uses 0 and is the fallback in toRefreshType.
 */
package feed.request

enum class RefreshType(val trackNum: Int) {
    COLD_START(1),
    PASSIVE_REFRESH(2),
    ACTIVE_REFRESH(3),
    PRE_LOAD(4),
    OTHER(0)
}
