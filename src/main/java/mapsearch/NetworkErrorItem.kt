package mapsearch

/** The row a search list shows when it could not load; its refresh retries. */
class NetworkErrorItem
