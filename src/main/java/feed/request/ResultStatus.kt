/*
 * Outcomes written by withEmptyCheck, each with a trackNum code from 1 to 4; SUCCESS is
 * RequestRecord's default.
 */
package feed.request

enum class ResultStatus(val trackNum: Int) {
    SUCCESS(1),
    EMPTY(2),
    FAILED(3),
    FEW_RESULTS(4)
}
