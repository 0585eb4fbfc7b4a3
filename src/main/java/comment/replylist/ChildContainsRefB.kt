/*
 * Function that reports whether a given linker is in the captured children list.
 */
package comment.replylist

import framework.Linker

class ChildContainsRefB(private val children: List<Any?>) : Function1<Linker<*, *, *>, Boolean> {
    override fun invoke(p0: Linker<*, *, *>): Boolean {
        return children.contains(p0)
    }
}
