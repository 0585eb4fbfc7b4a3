package extracontroller

/** The extra section an image note's body keeps once built. */
typealias ExtraController = ndb.NdbLinker
