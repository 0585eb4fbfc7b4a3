/*
 * Builds one of three row kinds, fixed by the constructor's type: a reload row (DIVIDER_TYPE), a
 * topic movie card (MOVIE_TYPE), or a full-width network-error view for any other type. The
 * callback field is the outward path for user actions, and its expected kind depends on type.
 * Reload taps go to an EventSubject, movie taps send the Movie to a subject, and the error view's
 * refresh button invokes a function. The secondary constructor sets type 2 together with a
 * function; the primary one starts callback as a DetailStore.
 */
package markdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import binder.BaseAdapter
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.nns.R
import com.xingin.widgets.XYImageView
import mapsearch.NetworkErrorItem
import app.mark.model.MarkDialogDivider
import rxsubject.DetailStore
import rxsubject.EventSubject
import topicmovie.MovieSection
import uiutil.ColorResolver
import uiutil.onThrottledClick
import viewext.clicks
import viewext.toInvisible
import viewext.toVisible

class NetworkStateAdapter(val type: Int) : BaseAdapter<Any, KotlinViewHolder>() {
    /**
     * Typed Any so that one field can hold either a subject or a function. Each branch casts it,
     * so a callback of the wrong kind for the type throws ClassCastException on bind or, for the
     * error view, on a refresh tap.
     */
    var callback: Any = DetailStore<Any>()

    /**
     * Type 2 matches neither constant, so this constructor always produces network-error rows
     * whose refresh button invokes the given lambda.
     */
    constructor(callback: () -> Unit) : this(2) {
        this.callback = callback
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): KotlinViewHolder {
        return when (type) {
            DIVIDER_TYPE -> {
                val view =
                    inflater.inflate(R.layout.matrix_dialog_nns_mark_item_error, parent, false)
                KotlinViewHolder(view)
            }
            MOVIE_TYPE -> {
                val view = inflater.inflate(com.xingin.matrix.R.layout.matrix_topic_movie_item, parent, false)
                KotlinViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(
                    com.xingin.redmap.R.layout.redmap_search_result_net_work_error_layout,
                    parent,
                    false
                )
                // Full span makes the error view cover every column under a
                // StaggeredGridLayoutManager. With other layout params the as? cast gives null and
                // nothing changes.
                KotlinViewHolder(view).apply {
                    (this.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.setFullSpan(
                        true
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: KotlinViewHolder,
        item: Any
    ) {
        when (type) {
            DIVIDER_TYPE -> {
                holder.let { viewHolder ->
                    (item as MarkDialogDivider).let { divider ->
                        holder.containerView?.findViewById<TextView>(R.id.errorReload)?.apply {
                            // The reload button is shown again on each bind because a tap hides
                            // it. doOnNext hides the button before the subject receives the
                            // (divider, tap-time position) pair.
                            toVisible()
                            clicks()
                                .map { Pair(divider, viewHolder.adapterPosition) }
                                .doOnNext { toInvisible() }
                                .subscribe((callback as EventSubject<Any>))
                        }
                    }
                }
            }
            MOVIE_TYPE -> holder.let { viewHolder ->
                (item as MovieSection.Movie).apply {
                    // Reuse the view's rounding params with a white colour applied
                    val roundingParams = holder.containerView
                        .findViewById<XYImageView>(com.xingin.matrix.R.id.movieImageView).hierarchy.roundingParams
                    roundingParams?.setOverlayColor(ColorResolver.getColor(com.xingin.matrix.R.color.xhsTheme_colorWhite))
                    // Assigning the params back is what applies the changed overlay colour. If the
                    // view has no rounding params, null is assigned again.
                    holder.containerView.findViewById<XYImageView>(com.xingin.matrix.R.id.movieImageView)
                        .hierarchy.roundingParams = roundingParams
                    holder.containerView.findViewById<XYImageView>(com.xingin.matrix.R.id.movieImageView)
                        .setImageURI(image)
                    holder.containerView.findViewById<TextView>(com.xingin.matrix.R.id.movieDescTextView)
                        .text = name
                    // Each text view is shown only when its text is non-empty, so a card with an
                    // empty desc shows the title alone.
                    holder.containerView.findViewById<TextView>(com.xingin.matrix.R.id.movieDescTextView)
                        .toVisible(name.isNotEmpty(), null)
                    holder.containerView.findViewById<TextView>(com.xingin.matrix.R.id.subTitleView)
                        .text = desc
                    holder.containerView.findViewById<TextView>(com.xingin.matrix.R.id.subTitleView)
                        .toVisible(desc.isNotEmpty(), null)
                    // Tapping anywhere on the card emits the Movie item itself, with no position.
                    viewHolder.containerView.clicks()
                        .map { this }
                        .subscribe((callback as fq4.d<Any>))
                }
            }
            else -> holder.let { viewHolder ->
                (item as NetworkErrorItem).apply {
                    val refreshButton = viewHolder.itemView
                        .findViewById<ImageView>(com.xingin.redmap.R.id.mGlobalStatusNetErrorIvRefresh)
                    // The tap invokes callback as a function; with the secondary constructor, that
                    // is the lambda that was passed in.
                    refreshButton.onThrottledClick {
                        (callback as () -> Unit).invoke()
                    }
                }
            }
        }
    }

    /**
     * Any other type value, such as the 2 from the secondary constructor, selects the
     * network-error row.
     */
    companion object {
        const val DIVIDER_TYPE = 0
        const val MOVIE_TYPE = 1
    }
}
