package privacy

/** The privacy tag unit of a note item; the item's component is its dependency. */
class PrivacyBuilder {
    interface PrivacyDependency
}
