package trackinfo

/** What the note-detail image info tracks: the note's type name. */
interface ImageInfoDataSource {
    fun getNoteFeedTypeStr(): String
}

/** The page a note is routed or tracked from: its track id and name, or its image mode and source. */
class TrackInfo private constructor(
    @JvmField val trackId: String?,
    @JvmField val trackName: String?,
    @JvmField val isImageMode: Boolean,
    @JvmField val source: String?,
) {
    constructor(trackId: String?, trackName: String?) : this(trackId, trackName, false, null)

    constructor(isImageMode: Boolean, source: String?) : this(null, null, isImageMode, source)
}
