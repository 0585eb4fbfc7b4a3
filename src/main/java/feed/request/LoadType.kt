/*
 * Load kinds for a feed request, with trackNum 1 for FIRST_LOAD and 2 for LOAD_MORE.
 */
package feed.request

enum class LoadType(val trackNum: Int) {
    FIRST_LOAD(1),
    LOAD_MORE(2)
}
