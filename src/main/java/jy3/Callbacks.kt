package jy3

/** What a bind failure reports along with its error (shrunk name). */
class a

/** Hears account-bind failures that are not retried (shrunk name). */
interface b {
    fun a(error: Throwable, info: jy3.a)
}
