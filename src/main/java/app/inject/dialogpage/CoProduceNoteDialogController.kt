/*
 * Fills the co-produce note dialog with one or two images and turns a tap on either half into
 * navigation to the argument link. onAttach first reports an impression, then picks leftImage and
 * rightImage from the arguments. It lays the two image views out side by side or stacked, and then
 * subscribes to the close and half clicks. A half click dismisses the dialog through dismissDialog
 * and opens the link with that half's image serialized by buildAttachUrl. dialog and arguments
 * must be assigned before onAttach runs.
 */
package app.inject.dialogpage

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import arch.BaseController
import args.CoProduceNoteArguments
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.google.gson.reflect.TypeToken
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.nns.R
import com.xingin.utils.core.EncodeUtils
import image.ImageInfo
import json.GsonHelper
import kotlinx.android.synthetic.main.matrix_nns_co_produce_note_dialog.view.*
import linker.DialogLinker
import model.CoProduceImage
import resource.ResourceUtils
import rxext.subscribeWithScope
import rxext.throttleClicks
import tracker.TrackBuilder
import viewtrack.TrackAction
import viewtrack.ViewTracker

class CoProduceNoteDialogController : BaseController<CoProduceNoteDialogPresenter, CoProduceNoteDialogController, DialogLinker>() {

    /**
     * Read in onAttach and dismissDialog; reading either lateinit field before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    lateinit var arguments: CoProduceNoteArguments

    /**
     * Both are set in onAttach before the click handlers are subscribed; each handler passes its
     * own side's value to buildAttachUrl.
     */
    var leftImage: CoProduceImage? = null
    var rightImage: CoProduceImage? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        // 曝光上报
        val noteId = arguments.noteId
        TrackBuilder().apply {
            withNoteTarget(NoteIdTarget(noteId))
            withPage(NotePageTrack)
            withEvent(NoteImpressionTrack)
        }.track()

        // An empty list takes the else branch and throws on images[0]; with two or more images
        // only the first two are used.
        if (arguments.images.size == 1) {
            val imageUrl = arguments.images[0].imageUrl
            presenter.view.coProduceNoteLeftIv.setImageInfo(ImageInfo(imageUrl))
            presenter.view.coProduceNoteRightIv.setImageInfo(ImageInfo(imageUrl))
            // leftImage is the argument's own object, changed in place to layout 1, while
            // rightImage gets a copy(), so setting layout 0 on it leaves the left one's layout 1
            // intact.
            leftImage = arguments.images[0].apply {
                layout = 1
                location = 0
            }
            rightImage = arguments.images[0].copy().apply {
                layout = 0
                location = 0
            }
        } else {
            leftImage = arguments.images[0]
            rightImage = arguments.images[1]
            // Location 1 on the first image moves it to the right half; for example, images
            // [A(location 1), B(location 0)] give left = B and right = A.
            if (arguments.images[0].location == 1) {
                val t = leftImage
                leftImage = rightImage
                rightImage = t
            }
            // layout comes from images[0] as passed, before any swap; 1 selects the horizontal
            // arrangement, and any other value the vertical one.
            val layout = arguments.images[0].layout
            val leftImageUrl = leftImage?.imageUrl ?: ""
            val rightImageUrl = rightImage?.imageUrl ?: ""
            presenter.view.coProduceNoteLeftIv.setImageInfo(ImageInfo(leftImageUrl))
            presenter.view.coProduceNoteRightIv.setImageInfo(ImageInfo(rightImageUrl))
            presenter.view.coProduceNoteContentTv.text = ResourceUtils.getString(R.string.matrix_nns_co_produce_note_choose_tip)
            if (layout == 1) {
                presenter.view.rightImageContainer.orientation = LinearLayout.HORIZONTAL
                presenter.view.coProduceNoteRightHalfView.layoutParams = presenter.view.coProduceNoteRightHalfView.layoutParams
                presenter.view.coProduceNoteRightIv.layoutParams = presenter.view.coProduceNoteRightIv.layoutParams
                // Both hierarchies get fresh rounding parameters with presenter.cornerRadius in
                // mirrored slots, matched with the left/right half backgrounds and description
                // strings.
                var imageHierarchy = presenter.view.coProduceNoteLeftIv.hierarchy as GenericDraweeHierarchy
                var roundingParams = w5.d()
                roundingParams.f(presenter.cornerRadius, 0.0f, 0.0f, presenter.cornerRadius)
                imageHierarchy.roundingParams = roundingParams
                imageHierarchy = presenter.view.coProduceNoteRightIv.hierarchy as GenericDraweeHierarchy
                roundingParams = w5.d()
                roundingParams.f(0.0f, presenter.cornerRadius, presenter.cornerRadius, 0.0f)
                imageHierarchy.roundingParams = roundingParams
                presenter.view.coProduceNoteLeftIv.background = ResourceUtils.getDrawable(R.drawable.matrix_nns_half_left_white_bg_12)
                presenter.view.coProduceNoteRightIv.background = ResourceUtils.getDrawable(R.drawable.matrix_nns_half_right_white_bg_12)
                presenter.view.coProduceNoteLeftHalfView.background = ResourceUtils.getDrawable(R.drawable.matrix_nns_half_right_red_description_border_12)
                presenter.view.coProduceNoteRightHalfView.background = ResourceUtils.getDrawable(R.drawable.matrix_nns_half_left_red_description_border_12)

                presenter.view.coProduceNoteLeftDescTv.text = ResourceUtils.getString(R.string.matrix_nns_co_produce_note_with_left)
                presenter.view.coProduceNoteRightDescTv.text = ResourceUtils.getString(R.string.matrix_nns_co_produce_note_with_right)

                // Removing and re-adding the right image view appends it as the last child of
                // rightImageContainer, which fixes its order there.
                val rightImage = presenter.view.coProduceNoteRightIv
                presenter.view.rightImageContainer.removeView(rightImage)
                presenter.view.rightImageContainer.addView(rightImage)
            } else {
                // Both containers are made vertical, and the radius goes in the first two slots
                // for the left image and the last two for the right one, with the top/bottom
                // resources.
                presenter.view.leftImageContainer.orientation = LinearLayout.VERTICAL
                presenter.view.rightImageContainer.orientation = LinearLayout.VERTICAL
                var imageHierarchy = presenter.view.coProduceNoteLeftIv.hierarchy as GenericDraweeHierarchy
                var roundingParams = w5.d()
                roundingParams.f(presenter.cornerRadius, presenter.cornerRadius, 0.0f, 0.0f)
                imageHierarchy.roundingParams = roundingParams
                imageHierarchy = presenter.view.coProduceNoteRightIv.hierarchy as GenericDraweeHierarchy
                roundingParams = w5.d()
                roundingParams.f(0.0f, 0.0f, presenter.cornerRadius, presenter.cornerRadius)
                imageHierarchy.roundingParams = roundingParams
                presenter.view.coProduceNoteLeftIv.background = ResourceUtils.getDrawable(R.drawable.matrix_nns_half_top_white_bg_12)
                presenter.view.coProduceNoteRightIv.background = ResourceUtils.getDrawable(R.drawable.matrix_nns_half_bottom_white_bg_12)
                presenter.view.coProduceNoteLeftHalfView.background = ResourceUtils.getDrawable(R.drawable.matrix_nns_half_bottom_red_description_border_12)
                presenter.view.coProduceNoteRightHalfView.background = ResourceUtils.getDrawable(R.drawable.matrix_nns_half_top_red_description_border_12)

                presenter.view.coProduceNoteLeftDescTv.text = ResourceUtils.getString(R.string.matrix_nns_co_produce_note_with_top)
                presenter.view.coProduceNoteRightDescTv.text = ResourceUtils.getString(R.string.matrix_nns_co_produce_note_with_bottom)

                val rightImage = presenter.view.coProduceNoteRightIv
                presenter.view.rightImageContainer.removeView(rightImage)
                presenter.view.rightImageContainer.addView(rightImage)
            }
        }
        // The close button only dismisses the dialog; no navigation follows.
        presenter.view.coProduceNoteCloseIv.throttleClicks().subscribeWithScope(this) { dismissDialog() }
        // Left-half clicks are tracked with a click tracker that NoteTrackerFactory builds for the
        // note id. A blank link means nothing happens, and the dialog stays open. The right-half
        // handler below mirrors this with rightImage.
        ViewTracker.bindTrack(ViewTracker.clicks(presenter.view.coProduceNoteLeftBgView), TrackAction.CLICK, 38140) {
            NoteTrackerFactory.newNoteTracker(arguments.noteId)
        }.subscribeWithScope(this) {
            val url = arguments.link.takeIf { it.isBlank().not() }
            if (url != null) {
                dismissDialog()
                // The dialog is dismissed before the route opens; the caller string is passed to
                // the router as it stands.
                Routers.build(buildAttachUrl(url, leftImage)).setCaller("com/xingin/matrix/nns/coproduce/CoProduceNoteDialogController\$onAttach\$5#invoke")
                    .open(presenter.view.context)
            }
        }
        ViewTracker.bindTrack(ViewTracker.clicks(presenter.view.coProduceNoteRightBgView), TrackAction.CLICK, 38140) {
            NoteTrackerFactory.newNoteTracker(arguments.noteId)
        }.subscribeWithScope(this) {
            val url = arguments.link.takeIf { it.isBlank().not() }
            if (url != null) {
                dismissDialog()
                Routers.build(buildAttachUrl(url, rightImage)).setCaller("com/xingin/matrix/nns/coproduce/CoProduceNoteDialogController\$onAttach\$7#invoke")
                    .open(presenter.view.context)
            }
        }
    }

    /**
     * Puts the image under "image_co_produce" and serializes it with Gson, using a TypeToken for a
     * map with a nullable value. If serialization throws, an empty string is encoded instead, and
     * a null encode result becomes "". The separator is always '&', so "a?b=1" becomes
     * "a?b=1&attach=…".
     */
    private fun buildAttachUrl(url: String, imageInfo: CoProduceImage?): String {
        val data = mapOf(
            Pair("image_co_produce", imageInfo)
        )
        val gson = GsonHelper.getGson()
        val jsonData = try {
            gson.toJson(data, object : TypeToken<Map<String, CoProduceImage?>>() {}.type)
        } catch (e: Exception) {
            ""
        }
        return url + "&attach=" + EncodeUtils.encode(jsonData).orEmpty()
    }

    /**
     * Checking isShowing first makes a call after the dialog has closed do nothing.
     */
    private fun dismissDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
