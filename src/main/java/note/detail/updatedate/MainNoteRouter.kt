/*
 * Builds the media child for a note card when it attaches: a media builder, view, controller and
 * injected component are wired into a linker, which is attached as a child, and its view is placed
 * in the card's media container.
 */
package note.detail.updatedate

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.xingin.matrix.daily_choice.R
import com.xingin.matrix.daily_choice.page.content.item.main_note.item.MainNotePageItemView
import framework.BaseComponent2
import media.DaggerMediaItemComponent
import media.MediaItemBuilder
import media.MediaItemController
import media.MediaItemLinker

class MainNoteRouter(view: MainNotePageItemView, controller: MainNoteController, component: MainNoteItemBuilder.Component) : BaseComponent2<MainNotePageItemView, MainNoteController, MainNoteRouter, MainNoteItemBuilder.Component>(view, controller, component) {

    override fun onAttach() {
        super.onAttach()
        // 创建媒体子项并放入卡片容器
        val mediaBuilder = MediaItemBuilder(component)
        val mediaView = mediaBuilder.createView(view as ViewGroup)
        val mediaController = MediaItemController()
        val mediaComponent = DaggerMediaItemComponent.builder()
            .dependency(mediaBuilder.dependency)
            .module(MediaItemBuilder.Module(mediaView, mediaController))
            .build()
        val mediaLinker = MediaItemLinker(mediaView, mediaController, mediaComponent)
        attachChild(mediaLinker)
        view.findViewById<CardView>(R.id.flItemMediaContainer).addView(mediaLinker.view)
    }
}
