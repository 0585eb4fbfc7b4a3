package app.matrix.itemlinker

import android.view.LayoutInflater
import android.view.ViewGroup
import app.belvavan.controller.AsyncBelvaVanItemBuilder
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerView
import mvp.MvpPresenter

/**
 * A new presenter of the photo child, whose view is inflated from layoutId (not attached to
 * parent) and handed to onViewCreated.
 */
fun AsyncBelvaVanItemBuilder.createAsyncPresenter(
    layoutId: Int,
    parent: ViewGroup,
    onViewCreated: (AsyncBelvaVanItemControllerView) -> Unit
): MvpPresenter<*> {
    val presenter = createPresenter() as AsyncBelvaVanItemControllerPresenter
    val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false) as AsyncBelvaVanItemControllerView
    presenter.view = view
    onViewCreated(view)
    if (presenter.pendingLoad) presenter.dispatchLoad()
    return presenter
}
