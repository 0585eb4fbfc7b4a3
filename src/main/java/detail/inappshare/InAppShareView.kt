package detail.inappshare

import android.widget.TextView
import framework.BasePresenter

/**
 * @param shareTextView noteContent 底下的分享文本 TextView
 */
class InAppShareView(
  val shareTextView: TextView
) : BasePresenter<TextView>(shareTextView)
