/*
 * Declares loading an ItemResult by a single id, and loading a value from two string keys.
 */
package comment.source

import comment.result.ItemResult
import gp4.s_2

interface ResultProvider {
    fun loadItem(id: String): s_2<ItemResult>
    fun loadPair(first: String, second: String): s_2<Any>
}
