package likerepo

/** Liking notes. */
typealias LikeRepository = notelike.NoteLikeModel
