package profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.R
import io.reactivex.disposables.CompositeDisposable
import profile.noteguide.NoteGuideTracker
import subscribers.GuiderSubscriber

/**
 * A user's profile page, opened by route with the user's uid and nickname; it offers the note
 * guide card while the backend has a guide for the user.
 */
class ProfileActivity : XhsActivity() {
    private val subscriptions = CompositeDisposable()
    private val guideCard: View get() = findViewById(R.id.profileNoteGuide)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.matrix_profile_page)
        findViewById<TextView>(R.id.profileNickname).text = intent.getStringExtra("nickname")
        guideCard.setOnClickListener { NoteGuideTracker.buildGuideCard(false).trackBuilder?.track() }
        findViewById<View>(R.id.profileNoteGuideClose).setOnClickListener {
            NoteGuideTracker.guideBean?.let { NoteGuideTracker.sendProfileGuideFeedback(it.messageId, "close", "note_guide") }
            guideCard.visibility = View.GONE
        }
        subscriptions.add(GuiderSubscriber.loaded.subscribe { showGuide() })
        NoteGuideTracker.subscribeGuide()
    }

    /** Shows the guide loaded, if it has a title, and tracks that it was seen. */
    private fun showGuide() {
        val title = NoteGuideTracker.guideBean?.title
        guideCard.visibility = if (title == null) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.profileNoteGuideTitle).text = title
        if (title != null) NoteGuideTracker.trackGuideImpression(false)
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    companion object {
        const val ROUTE = "xhsdiscover://other_user_page"
    }
}
