package commentinput

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.matrix.detail.feed.R

/** Builds the unit of a note item's comment input, on the input the item's layout holds. */
class CommentInputBuilder(dependency: CommentInputDependency) :
    BaseBuilder2<CommentInputView, CommentInputLinker, CommentInputBuilder.CommentInputDependency>(dependency) {

    interface CommentInputDependency

    fun buildPresenter(parentViewGroup: ViewGroup, view: CommentInputView): CommentInputLinker = CommentInputLinker(view, dependency)
}

/** The comment input's unit. */
class CommentInputLinker(view: CommentInputView, dependency: CommentInputBuilder.CommentInputDependency) :
    BaseComponent2<CommentInputView, Any?, CommentInputLinker, CommentInputBuilder.CommentInputDependency>(view, null, dependency)

/** Where a note item's comment input sits, in its bottom row. */
class CommentInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The video feed draws the input on the pill its engage bar's input has. */
    fun applyVideoFeedStyle() {
        setBackgroundResource(R.drawable.matrix_bg_fill1_semi_circle)
    }
}
