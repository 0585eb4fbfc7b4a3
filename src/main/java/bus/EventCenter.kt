/*
 * Names the app's event bus EventCenter under package bus.
 */
package bus

typealias EventCenter = eventbus.EventBus
