/*
 * ConfigEvents is again the single EventBus, where each observer filters events only by class.
 */
package eventbus

typealias ConfigEvents = EventBus
