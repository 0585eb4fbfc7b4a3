package collectionutils

object ImageInfoControllerHelper {
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()
}

/** Marks a stream result as a target event. */
class TargetEvent
