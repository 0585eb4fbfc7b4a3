/*
 * Names capsule.style.MarkTextFormatter as MarkTextFormatter within package ux3.
 */
package ux3

typealias MarkTextFormatter = capsule.style.MarkTextFormatter
