package com.xingin.entities

/**
 * A user as lists and panels show one: id, name, avatar (images), the red id shown on the
 * profile and the track id impressions report.
 */
open class BaseUserBean : java.io.Serializable {
    @JvmField var id: String = ""
    @JvmField var nickname: String = ""
    @JvmField var images: String = ""
    @JvmField var redId: String = ""
    @JvmField var trackId: String = ""
}
