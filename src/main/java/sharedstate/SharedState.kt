/*
 * SharedState is another name for video.VideoEvent; both denote one type.
 */
package sharedstate

typealias SharedState = video.VideoEvent
