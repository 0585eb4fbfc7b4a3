/*
 * Tags which callback caused a prepare; value lands in the track model.
 */
package app.video.related

enum class PrepareTrigger(
    val value: Int
) {
    IMMEDIATELY_AFTER_BIND_DATA(0),
    NOTIFIED_BY_RELATED_BEFORE_APPEAR(1),
    ON_WILL_APPEAR(2),
    ON_FULL_IMPRESSION(3),
}
