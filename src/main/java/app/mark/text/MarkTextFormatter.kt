/*
 * Lets this package's code name capsule.style.MarkTextFormatter as MarkTextFormatter.
 */
package app.mark.text

typealias MarkTextFormatter = capsule.style.MarkTextFormatter
