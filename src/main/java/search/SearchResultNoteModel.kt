package search

/** The notes of a search result list, and the search they answer. */
class SearchResultNoteModel(@JvmField val searchParams: SearchParams = SearchParams())

/** What was searched for. */
class SearchParams(@JvmField var keyword: String = "")
