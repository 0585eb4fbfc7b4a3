package args

import model.CoProduceImage

/** What the co-produce dialog shows: the note, its one or two images, and the editor's link. */
class CoProduceNoteArguments(
    val noteId: String,
    val images: List<CoProduceImage>,
    val link: String
)
