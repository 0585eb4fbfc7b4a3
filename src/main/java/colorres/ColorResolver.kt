/*
 * Makes the theme's ColorResolver usable from this package under the same name.
 */
package colorres

typealias ColorResolver = theme.ColorResolver
