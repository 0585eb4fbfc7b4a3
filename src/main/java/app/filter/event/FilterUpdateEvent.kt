/*
 * Carries the current and previous image index of a filter change, as a data class whose
 * hand-written toString, equals and hashCode all use both fields.
 */
package app.filter.event

data class FilterUpdateEvent(val imageIndex: Int, val previousImageIndex: Int) {
    
    override fun toString(): String {
        return arrayOf<Any>(
            "FilterUpdateEvent(imageIndex=", imageIndex, ", previousImageIndex=", previousImageIndex, ")"
        ).joinToString("")
    }
    
    override fun hashCode(): Int {
        // For example (2, 1) gives 2 * 31 + 1 = 63; equal events always hash alike, and overflow
        // simply wraps.
        return imageIndex * 31 + previousImageIndex
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FilterUpdateEvent) {
            return false
        }
        val event = other as FilterUpdateEvent
        if (imageIndex != event.imageIndex) {
            return false
        }
        return previousImageIndex == event.previousImageIndex
    }
}
