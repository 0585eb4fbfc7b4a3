/*
 * Empty class with no fields, methods or state.
 */
package app.mark.model

class MarkDialogMarker
