/*
 * ResourceUtils here names theme.ColorResolver, the same type as ColorResolver.
 */
package resource

typealias ResourceUtils = theme.ColorResolver
