package com.xingin.entities.notedetail

/**
 * Where a widget of a note leads next: type 2 is a page of the note's audio, subType 106 its sound
 * and 102 its music. The constructor takes the server's slots in order; those no page reads here
 * are not kept.
 */
class NoteNextStep(
    p1: Any?, p2: Any?,
    @JvmField val music: Music?,
    p4: Any?, p5: Any?, p6: Any?,
    @JvmField val sound: Sound?,
    p8: Any?, p9: Any?, p10: Any?, p11: Any?, p12: Any?,
    @JvmField val type: Int,
    @JvmField val subType: Int,
    p15: Any?,
    @JvmField val trackId: String,
    p17: Any?, p18: Any?,
    @JvmField val name: String?,
    @JvmField val cover: String,
    p21: Any?, p22: Any?, p23: Any?, p24: Any?, p25: Any?, p26: Any?,
    @JvmField val link: String?,
    p28: Any?, p29: Any?, p30: Any?
) {
    class Sound(@JvmField val id: String, @JvmField val url: String)

    class Music(@JvmField val id: String, @JvmField val url: String)

    companion object {
        const val SUB_TYPE_MUSIC = 102
    }
}
