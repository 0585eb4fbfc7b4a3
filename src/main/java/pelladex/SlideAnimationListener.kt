/*
 * Gives AnimationEndListener a second name, SlideAnimationListener, seen only within this module.
 */
package pelladex

internal typealias SlideAnimationListener = AnimationEndListener
