/*
 * Contract for loading initial, searched and suggested list items; the first two also return a
 * RenreLioState.
 */
package app.renrelio

import dailychoicemodel.RenreLioState
import gp4.s_2

/**
 * 数据源接口
 */
interface RenreLioDataSource {
    fun loadInitial(): s_2<Pair<List<Any>, RenreLioState>>
    fun search(keyword: String): s_2<Pair<List<Any>, RenreLioState>>
    fun suggest(keyword: String): s_2<List<Any>>
}
