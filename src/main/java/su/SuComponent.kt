package su

/** What an image note's body gives its AIGC collection. */
interface SuComponent : aigccollection.AigcCollectionBuilder.ParentComponent
