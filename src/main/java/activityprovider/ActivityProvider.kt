package activityprovider

/** What an item needs to know of the page's activity: whether its items sit on a dark background. */
interface ActivityProvider {
    fun useDarkBackground(): Boolean
}
