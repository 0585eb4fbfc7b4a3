/*
 * Names noteargs.NoteDetailArguments ArgumentsHolder within this package.
 */
package arguments

typealias ArgumentsHolder = noteargs.NoteDetailArguments
