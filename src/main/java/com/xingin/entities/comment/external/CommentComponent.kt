package com.xingin.entities.comment.external

/** A component shown among a note's comments; its kinds are told by the two type codes. */
class CommentComponent {
    @JvmField var commentComponentType: Int = 0
    @JvmField var componentInfo: ComponentInfo? = null

    class ComponentInfo {
        @JvmField var componentType: Int = 0
    }
}
