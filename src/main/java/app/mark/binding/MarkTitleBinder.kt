/*
 * Binds a title card by casting the card data to MarkTitleBindData, loading its static and
 * animated icon URLs into the controller, and then filling the cached views of the title slot. The
 * title and subtitle can each have a width cap in pixels. The use title appears only when it has
 * text, and the chosen icon type sets the slot's style last.
 */
package app.mark.binding

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import app.mark.data.MarkBaseData
import app.mark.data.MarkIconType
import app.mark.data.MarkSlotType
import app.mark.data.MarkTitleBindData
import capsule.state.view.ExpandCapsuleState
import capsule.state.view.StateViewController
import app.mark.text.MarkTextFormatter
import app.view.hide
import app.view.show
import com.xingin.matrix.base.R
import com.xingin.matrix.nns.commonnns.widgets.FocusedTextView

class MarkTitleBinder() : CardBinder<MarkBaseData>() {
    override fun getViewType(): Int = 8

    override fun bind(data: MarkBaseData, controller: StateViewController) {
        // Unchecked cast, so any MarkBaseData that is not MarkTitleBindData throws
        // ClassCastException here.
        val titleData = data as MarkTitleBindData
        // 8dp in pixels
        controller.maxWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).toInt()
        StateViewController.loadImages(
            controller,
            capsuleIconUrl = titleData.imageUrl,
            capsuleDynamicIconUrl = titleData.lottieUrl
        )

        // A null or empty Lottie URL selects SIMPLE_ICON and any other value selects LOTTIE_ICON;
        // setStyle applies the choice at the end.
        val markIconType = if (titleData.lottieUrl.isNullOrEmpty()) {
            MarkIconType.SIMPLE_ICON
        } else {
            MarkIconType.LOTTIE_ICON
        }


        (controller.getStateView(MarkSlotType.TITLE) as? ExpandCapsuleState)?.apply {
            // This block runs only when the TITLE slot holds an ExpandCapsuleState; otherwise only
            // the width and images above are set.
            val mainTitle = titleData.title
            val mainTitleMaxWidth = titleData.titleMaxWidth
            val spannableStringBuilder = MarkTextFormatter.getText(titleData.subtitle)
            val subTitleMaxWidth = titleData.subtitleMaxWidth
            val useTitle = titleData.useTitle

            val surfixColor = MarkTextFormatter.getTextColor(titleData.subtitle)
            viewHolder?.apply {
                (findCachedView(R.id.title) as FocusedTextView).text = mainTitle
                // A null cap becomes Int.MAX_VALUE, which means no limit; a cap of 200 stops the
                // title at 200 px, and END ellipsizing cuts any longer text.
                if (mainTitleMaxWidth == null) {
                    (findCachedView(R.id.title) as FocusedTextView).maxWidth = Int.MAX_VALUE
                } else {
                    (findCachedView(R.id.title) as FocusedTextView).maxWidth = mainTitleMaxWidth
                }
                (findCachedView(R.id.title) as FocusedTextView).ellipsize = TextUtils.TruncateAt.END
            }

            viewHolder?.apply {
                (findCachedView(R.id.subtitle) as TextView).apply {
                    // The subtitle and divider are shown on every bind, whatever the subtitle
                    // holds, and the text and color both come from that one subtitle value.
                    show()
                    findCachedView(R.id.divider)?.show()
                    text = spannableStringBuilder
                    setTextColor(surfixColor)
                    if (subTitleMaxWidth != null) {
                        maxWidth = subTitleMaxWidth
                    } else {
                        maxWidth = Int.MAX_VALUE
                    }
                    isClickable = false
                }
            }

            viewHolder?.apply {
                (findCachedView(R.id.useTitleTv) as TextView?)?.let {
                    // A null or empty use title hides the view; otherwise the view takes the text
                    // and, when layerState exists, its text size.
                    if (useTitle.isNullOrEmpty()) {
                        it.hide()
                    } else {
                        it.text = useTitle
                        layerState?.apply {
                            it.textSize = textSize
                        }
                        it.show()
                    }
                }
            }

            // 设置样式，根据是否有默认icon设置样式
            setStyle(markIconType)
        }
    }
}
