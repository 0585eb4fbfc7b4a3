package relatednotes

/** The related notes unit of a note item; the item's component is its dependency. */
class RelatedNotesBuilder {
    interface RelatedNotesDependency
}
