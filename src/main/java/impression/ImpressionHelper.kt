package impression

/** Reports the impressions of the items of a list. */
class ImpressionHelper<T>
