/*
 * ExperimentProvider.experiment is likewise RemoteSettings itself, read as a static field.
 */
package experiment

import remotesettings.RemoteSettings

object ExperimentProvider {
    @JvmField
    val experiment = RemoteSettings
}
