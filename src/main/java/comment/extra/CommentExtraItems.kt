package comment.extra

// The rows of a comment list besides comments, told apart by their own ids.
typealias CommentExtraItem = listitem.UniqueItem
typealias CommentExtraBannerItem = listitem.PrimaryTrackItem
typealias CommentExtraCardItem = listitem.SecondaryTrackItem
