/*
 * AppEventBus is this package's EventBus object, the one PublishSubject that every post reaches.
 */
package eventbus

typealias AppEventBus = EventBus
