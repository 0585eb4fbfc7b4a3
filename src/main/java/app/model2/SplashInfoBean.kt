/*
 * Holds one isRedSplashNeedToShow flag, false unless set at construction.
 */
package app.model2

data class SplashInfoBean(val isRedSplashNeedToShow: Boolean = false)
