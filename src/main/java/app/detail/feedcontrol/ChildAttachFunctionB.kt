/*
 * Adapts a GalleryLinker into a function value that attaches each Linker it receives as a child of
 * that linker.
 */
package app.detail.feedcontrol

import com.xingin.foundation.framework.v2.Linker

internal class ChildAttachFunctionB(
    private val receiver: GalleryLinker
) : (Linker<*, *, *>) -> Unit {

    override fun invoke(child: Linker<*, *, *>) {
        receiver.attachChild(child)
    }
}
