/*
 * Lets notedata code use note.NoteDataManager, the holder of a page's NoteFeed.
 */
package notedata

typealias NoteDataManager = note.NoteDataManager
