/*
 * Makes color.ColorParser usable from this package under the same name.
 */
package colorutil

typealias ColorParser = color.ColorParser
