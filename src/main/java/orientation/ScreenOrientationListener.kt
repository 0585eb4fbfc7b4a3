/*
 * Names screen.ScreenChangeListener ScreenOrientationListener for code in the orientation package.
 */
package orientation

typealias ScreenOrientationListener = screen.ScreenChangeListener
