package guide

import android.view.View
import android.widget.Toast
import com.xingin.matrix.R

/** Shows a one-time hint about a new entry: each anchor's hint shows once. */
class GuideManager {
    private val guided = HashSet<Int>()

    fun showGuide(anchor: View) {
        if (!guided.add(anchor.id)) return
        Toast.makeText(anchor.context, R.string.matrix_cooperate_guide, Toast.LENGTH_SHORT).show()
    }
}
