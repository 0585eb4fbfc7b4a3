package com.xingin.entities.notedetail

/**
 * The prompts that invite a comment (long and short forms, the short one for the input hint) and
 * a bullet comment, and whether the comment page shows its shopping bag.
 */
class BulletCommentLead {
    @JvmField var commentLeadLong: String = ""
    @JvmField var commentLeadShort: String = ""
    @JvmField var showCommentShoppingBag: Boolean = false
    @JvmField var bulletLeadLong: String = ""
    @JvmField var bulletLeadShort: String = ""
}
