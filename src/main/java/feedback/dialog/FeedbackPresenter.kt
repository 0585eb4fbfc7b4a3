package feedback.dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.matrix.explorefeed.feedback.noteDetail.v2.dialog.NoteDetailFeedbackV2View
import com.xingin.matrix.feedback.R
import feedback.model.FeedbackBean
import feedback.model.FeedbackState
import feedback.type.FeedbackType
import share.ShareItem
import theme.ThemeResources

/** The feedback panel's view: its row views, sizes, icons and share list. */
class FeedbackPresenter(view: NoteDetailFeedbackV2View) : BasePresenter<NoteDetailFeedbackV2View>(view) {

    /** The feedback rows, in the order they are shown. */
    val feedbackViews = ArrayList<View>()

    /** Clicks on rows and function entries, as the entries clicked. */
    val actionSubject = fq4.d<Any>()

    /** Lists the friends the note was shared to, once the view is loaded. */
    val dialogHost = fq4.b<SharedTargets>()

    val feedbackView: NoteDetailFeedbackV2View get() = view

    private val resources = view.resources
    val cornerRadius: Float = resources.getDimension(R.dimen.matrix_feedback_corner_radius)
    val spacingSmall: Int = resources.getDimensionPixelSize(R.dimen.matrix_feedback_spacing_small)
    val spacingLarge: Int = resources.getDimensionPixelSize(R.dimen.matrix_feedback_spacing_large)
    val marginDp: Int = spacingSmall
    /** The size of the marker dot on an entry not used yet. */
    val marginPx: Int = resources.getDimensionPixelSize(R.dimen.matrix_feedback_dot_size)

    override fun didLoad() {
        dialogHost.a(SharedTargets(view.findViewById(R.id.verticalLayout)))
    }

    fun canCoProduce(bean: FeedbackBean): Boolean = bean.enabledCoProduce

    /** Functions beyond image search and download: co-produce. */
    fun hasExtraFunction(bean: FeedbackBean): Boolean = canCoProduce(bean)

    fun getFeedbackIcon(type: FeedbackType): Drawable = ThemeResources.getDrawable(R.drawable.matrix_feedback_icon)

    fun getActionIcon(type: FeedbackType): Drawable = buildIconDrawable(type)

    /** The entry's icon, with bounds, for setCompoundDrawables. */
    fun buildIconDrawable(type: FeedbackType): Drawable = getFeedbackIcon(type).apply {
        val size = resources.getDimensionPixelSize(R.dimen.matrix_feedback_icon_size)
        setBounds(0, 0, size, size)
    }

    /** Shows the share list's entries; a click on one goes to clicks with its position. */
    fun showShareList(adapter: MultiTypeAdapter, entries: List<FeedbackState>, clicks: fq4.d<Pair<FeedbackState, Int>>) {
        adapter.register(FeedbackState::class.java, ShareEntryBinder(clicks))
        adapter.items = entries
        adapter.notifyDataSetChanged()
        view.findViewById<RecyclerView>(R.id.shareRv).visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The list of friends shared to, under the share list. */
    class SharedTargets(private val list: LinearLayout) {
        fun setItems(items: List<ShareItem>) {
            list.removeAllViews()
            items.forEach { item -> list.addView(TextView(list.context).apply { text = item.target.userId }) }
        }
    }

    private class ShareEntryBinder(private val clicks: fq4.d<Pair<FeedbackState, Int>>) :
        ItemViewBinder<FeedbackState, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(inflater: android.view.LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.matrix_feedback_share_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FeedbackState) {
            val label = holder.itemView as TextView
            label.text = item.shareTargetBean?.userId?.takeIf { item.type == FeedbackType.FRIENDS }
                ?: label.resources.getString(channelName(item.type))
            label.setOnClickListener { clicks.a(Pair(item, holder.adapterPosition)) }
        }

        private fun channelName(type: FeedbackType): Int = when (type) {
            FeedbackType.WECHAT -> R.string.matrix_share_wechat
            FeedbackType.CREATE_GROUP_SHARE -> R.string.matrix_share_create_group
            FeedbackType.FRIENDS -> R.string.matrix_share_friends
            else -> R.string.matrix_share_more
        }
    }
}
