/*
 * Exposes adaptive.ConfigChangeEvent under flags; either name denotes one type.
 */
package flags

typealias ConfigChangeEvent = adaptive.ConfigChangeEvent
