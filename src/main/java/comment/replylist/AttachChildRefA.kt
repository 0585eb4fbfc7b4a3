/*
 * Wraps the linker's attachChild as a function that binders can call.
 */
package comment.replylist

import framework.Linker

class AttachChildRefA(private val linker: CommentReplyListLinker) : Function1<Linker<*, *, *>, Unit> {
    override fun invoke(p0: Linker<*, *, *>) {
        linker.attachChild(p0)
    }
}
