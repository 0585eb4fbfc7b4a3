package com.xingin.alioth.search.result.entities

/** One tag of a search result's note filter; selected is set as the user picks tags. */
class ResultNoteFilterTag(@JvmField val id: String, @JvmField val title: String, @JvmField var selected: Boolean = false)

/** A group of note filter tags (its id is the filter's key); an invisible group is not shown. */
class ResultNoteFilterTagGroup(
    @JvmField val id: String,
    @JvmField val filterTags: List<ResultNoteFilterTag>,
    @JvmField val invisible: Boolean = false
)

/** The note filter groups of a search result. */
class SearchResultNoteFilterTagGroupWrapper(@JvmField val list: List<ResultNoteFilterTagGroup>?)
