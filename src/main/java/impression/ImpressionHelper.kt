package impression

/** Reports the impressions of the views of a video note's item. */
class ImpressionHelper
