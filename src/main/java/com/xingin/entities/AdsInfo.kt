package com.xingin.entities

/** The ad a note or an item carries; trackId is what ad tracking reports. */
class AdsInfo : java.io.Serializable {
    @JvmField var trackId: String = ""
}
