/*
 * Predicate reporting whether the held list contains the given linker, using the list's contains.
 */
package comment.actions

import framework.Linker

class ListContainsKeyFilter(private val list: MutableList<in Linker<*, *, *>>) : Function1<@ParameterName(name = "linker") Linker<*, *, *>, Boolean> {

    override fun invoke(linker: Linker<*, *, *>): Boolean {
        return list.contains(linker)
    }
}
