/*
 * FollowChangedEvent is another name for FollowStateChangeEvent; both are one type.
 */
package followevent

typealias FollowChangedEvent = FollowStateChangeEvent
