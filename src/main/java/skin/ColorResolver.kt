/*
 * Re-exports theme.ColorResolver into the skin package without renaming it.
 */
package skin

typealias ColorResolver = theme.ColorResolver
