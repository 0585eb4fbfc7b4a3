/*
 * ImmersiveChange is the same shouldHide event, under a shorter name.
 */
package immersive

typealias ImmersiveChange = ImmersiveChangeEvent
