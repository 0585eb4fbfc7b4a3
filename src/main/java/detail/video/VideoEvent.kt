/*
 * Lets this package name video.VideoEvent and video.VideoEventType directly.
 */
package detail.video

typealias VideoEvent = video.VideoEvent
typealias VideoEventType = video.VideoEventType
