/*
 * Three fixed scroll positions: zero, half and fully scrolled.
 */
package player.progress

enum class ScrollPercent {
    PERCENT_0,
    PERCENT_50,
    PERCENT_100
}
