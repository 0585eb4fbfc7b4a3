/*
 * Gives adaptive.ConfigChangeEvent the same name inside this package.
 */
package device

typealias ConfigChangeEvent = adaptive.ConfigChangeEvent
