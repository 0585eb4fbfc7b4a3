/*
 * Names live.LiveUtils as LiveStatus within package userentities.
 */
package userentities

typealias LiveStatus = live.LiveUtils
