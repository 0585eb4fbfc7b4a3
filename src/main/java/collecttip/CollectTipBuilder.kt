package collecttip

import subjects.DetailStore

/** The collect tip's unit hears from its host the stream it reports its stay, dismissal or restore on. */
class CollectTipBuilder {
    interface ParentComponent {
        fun getCollectSubject(): DetailStore<Any>
    }
}
