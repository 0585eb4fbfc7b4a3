/*
 * Lets this package call the redplayer's RedVideoPlayer class by the name VideoPlayer.
 */
package player

typealias VideoPlayer = com.xingin.redplayer.manager.RedVideoPlayer
