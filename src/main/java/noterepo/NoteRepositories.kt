/*
 * Gives follow.FollowModel and repository.NoteRepository short repository names in noterepo.
 */
package noterepo

/** Following users. */
typealias FollowRepository = follow.FollowModel

typealias NoteRepository = repository.NoteRepository
