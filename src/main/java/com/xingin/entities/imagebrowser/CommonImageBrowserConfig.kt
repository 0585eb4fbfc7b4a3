/*
 * The config passes between pages as a Parcelable. writeToParcel writes a fixed sequence of six
 * values and CREATOR reads them back in the same order, so the two must change together.
 */
package com.xingin.entities.imagebrowser

import android.os.Parcel
import android.os.Parcelable
import channel.PageTrackName

/**
 * How the image browser was opened: from which channel, and, for a comment's images or an AI
 * chat search's, the comment scene or the chat message and conversation.
 */
class CommonImageBrowserConfig(
    @JvmField val channelType: PageTrackName? = null,
    @JvmField val imageCommentExtraInfo: ImageCommentExtraInfo? = null,
    @JvmField val chatSearchExtraInfo: ChatSearchExtraInfo? = null
) : Parcelable {

    class ImageCommentExtraInfo(@JvmField val commentSceneType: String?)

    class ChatSearchExtraInfo(@JvmField val msgId: String?, @JvmField val conversationId: String?)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelType?.name)
        // A presence flag comes before each extra block, and the block's strings are written even
        // when the block is null. That way the reader always consumes the same number of values.
        dest.writeInt(if (imageCommentExtraInfo != null) 1 else 0)
        dest.writeString(imageCommentExtraInfo?.commentSceneType)
        dest.writeInt(if (chatSearchExtraInfo != null) 1 else 0)
        dest.writeString(chatSearchExtraInfo?.msgId)
        dest.writeString(chatSearchExtraInfo?.conversationId)
    }

    companion object CREATOR : Parcelable.Creator<CommonImageBrowserConfig> {
        override fun createFromParcel(source: Parcel): CommonImageBrowserConfig {
            // The channel travels as its enum name; valueOf throws if the name matches no
            // PageTrackName constant.
            val channel = source.readString()?.let { PageTrackName.valueOf(it) }
            // With flag 0, the written null string is still read and discarded so the parcel
            // position stays aligned.
            val comment = if (source.readInt() == 1) ImageCommentExtraInfo(source.readString()) else null.also { source.readString() }
            val chat = if (source.readInt() == 1) ChatSearchExtraInfo(source.readString(), source.readString())
            else null.also { source.readString(); source.readString() }
            return CommonImageBrowserConfig(channel, comment, chat)
        }

        override fun newArray(size: Int): Array<CommonImageBrowserConfig?> = arrayOfNulls(size)
    }
}
