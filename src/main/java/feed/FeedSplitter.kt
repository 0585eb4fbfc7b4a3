package feed

/** What a note item is given to split the page's feed by. */
class FeedSplitter
