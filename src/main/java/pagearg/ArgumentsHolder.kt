/*
 * Names noteargs.NoteDetailArguments ArgumentsHolder for code in the pagearg package.
 */
package pagearg

typealias ArgumentsHolder = noteargs.NoteDetailArguments
