package com.xingin.entities

/** The hash tags of a note. */
class HashTagListBean {
    /** One hash tag, as a tap on it reports it. */
    class HashTag
}
