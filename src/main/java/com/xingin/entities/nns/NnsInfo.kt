package com.xingin.entities.nns

/** An NNS (a template, image template or challenge card a note can be made with) as its detail page shows it. */
data class NnsInfo(
    var id: String = "",
    var type: String = "",
    var name: String = "",
    var img: String = "",
    var collected: Boolean = false
)
