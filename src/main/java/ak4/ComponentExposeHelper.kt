// The app's exposure helper under its shrunk package name.
package ak4

import android.view.View
import impression.ImpressionHelper
import tracker.TrackerBuilder

object ComponentExposeHelper {
    /** Tracks each showing of view as an impression of pointId, built by provider. */
    @JvmStatic
    fun bindImpression(view: View, pointId: Int, provider: (Any) -> TrackerBuilder) = ImpressionHelper.bind(view, pointId, provider)
}
