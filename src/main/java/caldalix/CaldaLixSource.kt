package caldalix

typealias CaldaLixSource = notedata.NoteFeedSource
typealias CommentDetailRepository = notedata.NoteFeedSource
