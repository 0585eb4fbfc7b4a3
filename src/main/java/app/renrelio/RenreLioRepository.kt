/*
 * Implements the data source over RenreLioReq and the page intent data. loadInitial combines a
 * trending request with a search for the stored keyword. buildResults lays out the list from those
 * two answers. keyword and showFooter are mutable state read by these pipelines.
 */
package app.renrelio

import bk.h0_2
import ci.h2
import dailychoicemodel.RenreLioState
import dailychoicemodel.SearchResult
import dailychoicemodel.SectionDivider
import dailychoicemodel.TrendingData
import dailychoicerequest.RenreLioReq
import gp1.f2
import gp4.s_2
import hl.n3
import java.util.concurrent.TimeUnit
import listfooter.FooterItem
import ne.b0
import pageintent.PageIntentImpl
import resultlist.ResultListUtils
import io.reactivex.internal.functions.Functions

class RenreLioRepository(
    val request: RenreLioReq,
    val pageIntent: PageIntentImpl
) : RenreLioDataSource {

    var showFooter = false
    var results: List<Any> = java.util.ArrayList()
    var keyword = ""

    override fun loadInitial(): s_2<Pair<List<Any>, RenreLioState>> {
        return s_2.U0(
            request.getTrending(pageIntent.getIntentData()),
            request.search(keyword, pageIntent.getIntentData()),
            a.c
        )
            .M(h0_2(this, 12), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            .g0(h2(this, 11)).g0(ij.b(this, 16))
    }

    override fun search(userInputKeyword: String): s_2<Pair<List<Any>, RenreLioState>> {
        // The stored keyword is cleared before the typed keyword is passed on, so a later
        // loadInitial searches with an empty keyword.
        keyword = ""

        return s_2.f0(userInputKeyword)
            .B(0L, TimeUnit.MILLISECONDS)
            .T(hg.b(this, 8))
    }

    override fun suggest(keyword: String): s_2<List<Any>> {
        return s_2.f0(showFooter)
            .R(f2.d)
            .T(n3(this, keyword, 3))
            .g0(uh.d(this, 12))
            .M(b0(this, 21), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
    }

    /**
     * Example: with items a and b and showFooter false, the list is trending, divider, a, b,
     * footer; with showFooter true the last footer is dropped. With no items it is trending,
     * divider, footer, whatever showFooter is. The local list shadows the results field, which
     * stays unchanged.
     */
    fun buildResults(trendingData: TrendingData, searchResult: SearchResult): List<Any> {
        val results = ArrayList<Any>()
        results.add(trendingData)
        results.add(SectionDivider())

        if (searchResult.items.isEmpty()) {
            results.add(FooterItem(false))
        } else {
            results.addAll(searchResult.items)
        }

        if (!showFooter && searchResult.items.isNotEmpty()) {
            results.add(FooterItem(false))
        }

        ResultListUtils.handleResults(searchResult.items)

        return results
    }

}
