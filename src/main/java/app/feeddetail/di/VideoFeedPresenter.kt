package app.feeddetail.di

import android.view.ViewGroup
import framework.BasePresenter

/**
 * 视频笔记基础容器 View（页）层
 */
class VideoFeedPresenter(view: ViewGroup) : BasePresenter<ViewGroup>(view)
