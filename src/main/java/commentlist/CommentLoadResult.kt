package commentlist

import androidx.recyclerview.widget.DiffUtil

/** A load of the comment list: the rows, their diff from the rows before, the note's comment count. */
typealias CommentLoadResult = Triple<List<Any>, DiffUtil.DiffResult, Int>
