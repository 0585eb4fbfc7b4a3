package commentapi

// The comment calls' answers under the names the video comment panel gives them.
typealias CommentPageResult = commentmodel.CommentInfo
typealias CommentBean = commentmodel.CommentRichText
typealias OperationResult = commententity.CommonResult
