/*
 * Names noteargs.NoteDetailArguments ArgumentsHolder for code in the pageargs package.
 */
package pageargs

typealias ArgumentsHolder = noteargs.NoteDetailArguments
