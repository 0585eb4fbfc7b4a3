/*
 * Two indicator update kinds: first initialization or a forward load.
 */
package player.progress

enum class IndicatorUpdateType {
    FIRST_INIT, FORWARD_LOAD
}
