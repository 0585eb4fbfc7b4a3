/*
 * Gives noteevent code the feed, visibility and note-action types under event names.
 */
package noteevent

typealias HeadFixViewEvent = feeditem.FeedEvent
typealias VisibilityState = visibility.ItemVisibilityState
typealias NoteEvent = noteaction.NoteAction
