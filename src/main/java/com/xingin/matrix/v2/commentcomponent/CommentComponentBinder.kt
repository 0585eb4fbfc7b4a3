package com.xingin.matrix.v2.commentcomponent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.xingin.entities.comment.external.CommentComponent
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder

/** The row of a component shown among a note's comments; it takes no room until a kind draws it. */
open class CommentComponentBinder : ItemViewBinder<CommentComponent, KotlinViewHolder>() {
    /** A tap on a component row. */
    class CommentComponentClickEvent(@JvmField val component: CommentComponent, @JvmField val position: Int)

    val componentClicks = fq4.d<CommentComponentClickEvent>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        KotlinViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) })

    override fun onBindViewHolder(holder: KotlinViewHolder, item: CommentComponent) {
        holder.itemView.setOnClickListener { componentClicks.a(CommentComponentClickEvent(item, holder.adapterPosition)) }
    }
}

/** The same row for components described by the server's layout DSL. */
class CommentComponentDSLBinder : CommentComponentBinder()
