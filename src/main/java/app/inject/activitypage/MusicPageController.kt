/*
 * Runs the music page: on attach it reads the launch intent into MusicPageParams and closes the
 * activity when there is no music id. It then publishes the params and wires three lifecycle-bound
 * subscriptions: the pushNote click, later params updates, and bottom visibility changes.
 */
package app.inject.activitypage

import android.os.Bundle
import android.widget.LinearLayout
import arch.BaseController
import binding.LifecycleBinder
import com.uber.autodispose.g
import com.uber.autodispose.i
import com.uber.autodispose.j
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.R
import gp4.s_2
import gp4.z
import post.PostNoteLauncher

class MusicPageController :
  BaseController<MusicPageHolder, MusicPageController, MusicPageNode>() {
  /**
   * Each lateinit field is injected and must be set before onAttach, or accessing it throws.
   */
  lateinit var activity: XhsActivity
  lateinit var musicPageParamsObserver: z<MusicPageParams>
  lateinit var trackerHelper: MusicTracker
  lateinit var musicPageParamsObservable: s_2<MusicPageParams>
  lateinit var bottomVisibleObservable: s_2<Int>
  /**
   * Holds empty defaults until onAttach replaces them; the subscriptions below read and overwrite
   * this shared value.
   */
  private var pageParams = MusicPageParams()

  override fun onAttach(savedInstanceState: Bundle?) {
    super.onAttach(savedInstanceState)
    val params = MusicPageParams()
    // Missing string extras become "", and notePosition and isImage default to 0 and false.
    params.musicId = activity.intent.getStringExtra("musicId") ?: ""
    params.musicName = activity.intent.getStringExtra("musicName") ?: ""
    params.musicUrl = activity.intent.getStringExtra("musicUrl") ?: ""
    params.musicMD5 = activity.intent.getStringExtra("musicMD5") ?: ""
    params.noteId = activity.intent.getStringExtra("noteId") ?: ""
    params.notePosition = activity.intent.getIntExtra("notePosition", 0)
    params.isImage = activity.intent.getBooleanExtra("isImage", false)
    pageParams = params
    // finish() only asks the activity to close, so the rest of onAttach still runs with the empty
    // id.
    if (pageParams.musicId.isEmpty()) {
      activity.finish()
    }

    musicPageParamsObserver.a(pageParams)
    trackerHelper.trackingState = pageParams
    // pageParams is read when the click happens, so a click after a params update tracks and
    // launches with the newer musicId.
    LifecycleBinder.subscribe(g(j.a(this) as i, LifecycleBinder.clicks(presenter.view.findViewById<LinearLayout>(R.id.pushNote))), {
      trackerHelper.trackMusicClick(1, pageParams.musicId)
      PostNoteLauncher.launch(activity, pageParams.musicId)
    })

    // Each incoming params value replaces pageParams and the tracker state together, so the two
    // stay the same object.
    LifecycleBinder.subscribe(g(j.a(this) as i, musicPageParamsObservable), {
      pageParams = it
      trackerHelper.trackingState = pageParams
    })

    LifecycleBinder.subscribe(g(j.a(this) as i, bottomVisibleObservable), {
      // The value is applied as a View visibility, and it is written only when it differs from the
      // current one.
      if (presenter.view.findViewById<LinearLayout>(R.id.pushNote).visibility != it) {
        presenter.view.findViewById<LinearLayout>(R.id.pushNote).visibility = it
      }
    })
  }
}
