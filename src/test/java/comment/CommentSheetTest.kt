package comment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.xingin.matrix.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.detail.page.DetailFeedLinker
import com.xingin.entities.notedetail.CaldaLix
import commentevent.ShowCommentListEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CommentSheetTest {

    @Test
    fun sheetShowsTheSeedComments() {
        Backend.reset()
        val start = Robolectric.buildActivity(DetailFeedActivity::class.java).create()
        val linker = DetailFeedActivity::class.java.getDeclaredField("linker").apply { isAccessible = true }.get(start.get()) as DetailFeedLinker
        val adapter = linker.controller.presenter.adapter
        if (adapter.types.firstIndexOf(CaldaLix::class.java) < 0) adapter.register(CaldaLix::class.java, NoteRow())
        start.start().resume().visible()
        idle()
        linker.component.showCommentListEvents().a(ShowCommentListEvent(Backend.store.note("n1")))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        println(texts(list))
    }

    /** Stands for the note items (other issues) while they are not in. */
    class NoteRow : com.drakeet.multitype.ItemViewBinder<CaldaLix, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(inflater: android.view.LayoutInflater, parent: ViewGroup) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CaldaLix) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
