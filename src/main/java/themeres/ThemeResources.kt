/*
 * Exposes theme.ColorResolver to this package under the name ThemeResources.
 */
package themeres

typealias ThemeResources = theme.ColorResolver
