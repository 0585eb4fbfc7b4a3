package dailychoicemodel

/** What a daily-choice list shows: its first load, or the results of a search. */
enum class RenreLioState { INITIAL, SEARCH }
