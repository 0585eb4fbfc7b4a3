/*
 * Names the same event bus RxBus, so EventCenter and RxBus are one type.
 */
package bus

typealias RxBus = eventbus.EventBus
