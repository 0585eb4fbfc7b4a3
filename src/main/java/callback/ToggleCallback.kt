/*
 * Callback that receives one on or off state when something toggles.
 */
package callback

interface ToggleCallback {
    fun onToggle(isOn: Boolean)
}
