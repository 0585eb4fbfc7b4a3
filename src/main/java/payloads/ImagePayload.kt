package payloads

/** The part of a gallery page a partial bind refreshes: its tags, its NNS, its filter or its photo. */
enum class ImagePayload { TAGS, NNS, FILTER, PHOTO }
