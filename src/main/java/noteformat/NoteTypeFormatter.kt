/*
 * Lets noteformat code use notetype's NoteTypeFormatter, which writes tracked note types, by name.
 */
package noteformat

typealias NoteTypeFormatter = notetype.NoteTypeFormatter
