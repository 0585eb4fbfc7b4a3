// The list impression tracker under the name exposure: the one in impression.
package exposure

typealias ImpressionHelper<T> = impression.ImpressionTracker<T>
