/*
 * Aliases adaptive.ConfigChangeEvent again, for callers importing from configevent.
 */
package configevent

typealias ConfigChangeEvent = adaptive.ConfigChangeEvent
