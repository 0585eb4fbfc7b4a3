package gh0

/** A task waiting to run (shrunk name): its priority and the time it is to run at. */
class b(@JvmField val priority: Int, @JvmField val executeTime: Long)
