/*
 * In detail.event, VisibilityEvent means immersive.ImmersiveChangeEvent, the type an item's
 * immersive changes carry.
 */
package detail.event

typealias VisibilityEvent = immersive.ImmersiveChangeEvent
