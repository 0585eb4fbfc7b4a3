/*
 * Callback that hands each received linker to the parent through attachChild.
 */
package comment.actions

import framework.Linker

class ChildAttachFunction(private val parent: ParentLinker) : Function1<@ParameterName(name = "linker") Linker<*, *, *>, Unit> {

    override fun invoke(linker: Linker<*, *, *>) {
        parent.attachChild(linker)
    }
}
