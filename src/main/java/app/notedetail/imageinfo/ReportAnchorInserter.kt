/*
 * Inserts a view into imageInfoLayout at the report view's position, pushing the report down one
 * slot.
 */
package app.notedetail.imageinfo

import android.widget.LinearLayout
import androidx.core.view.children
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.imagecontent.report.NoteReportView

class ReportAnchorInserter(
    private val controller: ImageInfoController2
): Function1<LinearLayout, Unit> {
    override fun invoke(view: LinearLayout) {
        // 插入到转载栏所在的位置，找不到时插到最前面
        val imageInfoLayout = controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout)
        val reportView = imageInfoLayout.children.find { it is NoteReportView }
        val reportViewIndex = controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout).indexOfChild(reportView).takeIf { it > 0 }
        // The > 0 check treats a report at index 0 like a missing one, and both end with an insert
        // at index 0. A report at 2 gives 3 here, and the insert lands at 2.
        val guidePostIndex = reportViewIndex?.let { it + 1 } ?: 1

        controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout).addView(view, guidePostIndex - 1)
    }
}
