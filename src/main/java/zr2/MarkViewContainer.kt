/*
 * Names capsule.widget.MarkViewContainer as MarkViewContainer inside the zr2 package.
 */
package zr2

typealias MarkViewContainer = capsule.widget.MarkViewContainer
