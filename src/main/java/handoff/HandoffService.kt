package handoff

/** The cross-device handoff: another device of the user can carry on from the note published last. */
interface HandoffService {
    fun startHandoff()
}
