/*
 * Names eventbus.EventBus as LocalBus; both names refer to the same type.
 */
package localbus

typealias LocalBus = eventbus.EventBus
