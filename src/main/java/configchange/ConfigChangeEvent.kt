/*
 * Aliases adaptive.ConfigChangeEvent so callers can import it from configchange.
 */
package configchange

typealias ConfigChangeEvent = adaptive.ConfigChangeEvent
