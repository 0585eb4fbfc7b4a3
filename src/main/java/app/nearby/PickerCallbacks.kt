/*
 * Gives the picker's wheel select and option callback types this package's names.
 */
package app.nearby

typealias PickerSelectCallback = picker.WheelSelectCallback
typealias PickerOptionCallback = picker.WheelOptionCallback
