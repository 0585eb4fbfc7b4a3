/*
 * Offers the remote settings object as the source that experiment values are read from.
 */
package abtest

import remotesettings.RemoteSettings

object ExperimentHolder {
    @JvmField
    val experiment = RemoteSettings
}
