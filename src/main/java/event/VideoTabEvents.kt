// The events the video tab's subjects carry, as its component types them.
package event

/** A change of the tab's feed, told to the page that holds the tab. */
class FeedEvent

/** An event of the note on screen in the tab. */
class NoteEvent

/** A request that the tab reload its feed. */
class RefreshEvent
