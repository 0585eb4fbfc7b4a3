/*
 * Gives the capsule style's MarkTextFormatter its name under markutil.
 */
package markutil

typealias MarkTextFormatter = capsule.style.MarkTextFormatter
