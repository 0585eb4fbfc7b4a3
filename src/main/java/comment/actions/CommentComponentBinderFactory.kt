/*
 * Chooses the item binder for a comment component row: each call first runs the controller's
 * prepareComponents, then returns CommentComponentBinder whatever the position or item is.
 */
package comment.actions

import com.xingin.entities.comment.external.CommentComponent
import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder
import itembinder.ItemBinder
import kotlin.reflect.KClass

class CommentComponentBinderFactory(private val controller: VideoCommentListController) : (Int, CommentComponent) -> KClass<out ItemBinder<CommentComponent, *>> {
    override fun invoke(position: Int, item: CommentComponent): KClass<out ItemBinder<CommentComponent, *>> {
        controller.prepareComponents()
        return CommentComponentBinder::class
    }
}
