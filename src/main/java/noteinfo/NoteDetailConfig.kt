/*
 * Makes detailconfig.NoteDetailConfig usable in noteinfo under the same short name.
 */
package noteinfo

typealias NoteDetailConfig = detailconfig.NoteDetailConfig
