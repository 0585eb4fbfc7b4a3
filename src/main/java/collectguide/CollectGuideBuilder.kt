package collectguide

/** The collect guide's unit: what its host gives it. */
class CollectGuideBuilder {
    interface ParentComponent
}
