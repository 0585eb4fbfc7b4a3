package tagtrack

/** A request to track the tags on an item's images. */
class TagTrackRequest
