/*
 * ThemeResources is a second name for ColorResolver in this same package.
 */
package theme

typealias ThemeResources = ColorResolver
