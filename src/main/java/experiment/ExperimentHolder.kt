/*
 * ExperimentHolder.instance is the RemoteSettings object itself, exposed as a Java field.
 */
package experiment

import remotesettings.RemoteSettings

object ExperimentHolder {
    @JvmField
    val instance = RemoteSettings
}
