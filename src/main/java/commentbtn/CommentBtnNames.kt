/*
 * Package-local names for the comment button's builder and its linker data.
 */
package commentbtn

typealias CommentBtnBuilder = app.notedetail.comment.CommentBtnBuilder
typealias CommentBtnLinker = linkerdata.CommentBtnData
