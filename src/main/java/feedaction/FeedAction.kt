package feedaction

/** The page's actions on the notes of its feed, as its items are given them. */
class FeedAction
