/*
 * ColorResolver names theme.ColorResolver for code in the resource package.
 */
package resource

typealias ColorResolver = theme.ColorResolver
