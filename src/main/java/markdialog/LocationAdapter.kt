/*
 * Binds location entries into mark dialog rows and attaches both click tracking and a click stream
 * to each row. The note feed, page ID and tracker passed to the constructor are read by
 * LocationClickAction to build the click tracker, while sourcePage also picks the page instance.
 */
package markdialog

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.mark.model.MarkDialogLocationEntity
import autotrack.TrackAction
import autotrack.TrackingHelper
import avatarimage.ImageInfo
import avatarimage.ImageShape
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.nns.R
import com.xingin.redview.AvatarView
import fq4.d
import locationclick.LocationClickActionCompat
import notetracker.RefNoteTracker
import r4.b
import viewext.ViewClicks

class LocationAdapter(
    val noteFeed: NoteFeed,
    val pageId: String,
    val sourcePage: String,
    val tracker: RefNoteTracker
) : b<MarkDialogLocationEntity, KotlinViewHolder>() {
    /**
     * Every bound row's click chain, mapped through LocationClickActionCompat with code 1, is
     * passed here.
     */
    val clickDisposable = d<Triple<MarkDialogLocationEntity, Int, Int>>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        return KotlinViewHolder(
            inflater.inflate(
                R.layout.matrix_dialog_nns_mark_item_location,
                parent,
                false
            )
        )
    }

    /**
     * Safe calls skip any missing view; the image is drawn as a rounded rectangle with 4dp
     * corners.
     */
    override fun onBindViewHolder(holder: KotlinViewHolder, item: MarkDialogLocationEntity) {
        holder.containerView?.findViewById<AvatarView>(R.id.locationImage)?.let {
            it.loadAvatar(
                ImageInfo(
                    item.image,
                    shape = ImageShape.ROUNDED_RECT,
                    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                )
            )
        }
        holder.containerView?.findViewById<TextView>(R.id.locationName)?.text = item.title
        holder.containerView?.findViewById<TextView>(R.id.locationAddress)?.text = item.desc
        // The page instance passed to bindTrack depends only on whether sourcePage equals
        // "follow_feed".
        holder.itemView.let { itemView ->
            val pageInstance = if (sourcePage == "follow_feed") {
                9254
            } else {
                9257
            }
            // LocationClickAction builds the click's track data from this adapter's fields and the
            // bound item.
            TrackingHelper.bindTrack(itemView, TrackAction.CLICK, pageInstance, LocationClickAction(this, item))
        }
        ViewClicks.clicks(holder.itemView).g0(LocationClickActionCompat(item, holder, 1)).d(clickDisposable)
    }
}
