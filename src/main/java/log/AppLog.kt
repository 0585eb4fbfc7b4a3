/*
 * AppLog and CommentLogger both name logging.Logger, while LogCategory keeps its own name.
 */
package log

typealias AppLog = logging.Logger
typealias CommentLogger = logging.Logger
typealias LogCategory = logging.LogCategory
