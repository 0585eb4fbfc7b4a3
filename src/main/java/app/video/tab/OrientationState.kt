/*
 * Holds a mutable landscape flag for the screen, which starts as false.
 */
package app.video.tab

class OrientationState {
    var isLandscape: Boolean = false
}
