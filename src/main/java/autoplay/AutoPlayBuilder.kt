package autoplay

import gp4.s_2
import selection.SelectionState
import subjects.DetailStore
import subjects.ObservableSubject

/** The auto-play of an image note's gallery, as a unit under the gallery. */
class AutoPlayBuilder {
    /** The gallery's visibility relay (to set and to read) and the page's scroll selection. */
    interface AutoPlayDependency {
        fun visibleRelaySink(): ObservableSubject<Boolean>
        fun visibleRelayStream(): s_2<Boolean>
        fun selectionStateSubject(): DetailStore<SelectionState>
    }
}
