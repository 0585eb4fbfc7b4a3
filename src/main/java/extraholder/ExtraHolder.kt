package extraholder

/** The extra section an image note's body keeps once built. */
typealias ExtraHolder = aigclinker.AigcCollectionChild
