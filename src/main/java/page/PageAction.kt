package page

/** An action or event of a page, carrying its value. */
open class PageAction<T>(val value: T?)
