/*
 * An impression helper with an untyped list, under the name TrackProvider.
 */
package impression

typealias TrackProvider = ImpressionHelper<Any>
