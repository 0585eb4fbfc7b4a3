/*
 * Lets notedetailtype code use entrance.CommentEntranceType under the same name.
 */
package notedetailtype

typealias CommentEntranceType = entrance.CommentEntranceType
