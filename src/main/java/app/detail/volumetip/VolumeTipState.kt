/*
 * Holds the subject that carries volume-tip events.
 */
package app.detail.volumetip

import app.common.subject.ObservableSubject
import app.detail.volume.VolumeTipEvent

class VolumeTipState(
    val volumeState: ObservableSubject<VolumeTipEvent>
)
