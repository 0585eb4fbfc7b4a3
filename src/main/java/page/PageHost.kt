package page

/** Implemented by the activities that host a page of units. */
interface PageHost
