/*
 * Makes repository.NoteRepository usable from the note package as NoteRepository.
 */
package note

typealias NoteRepository = repository.NoteRepository
