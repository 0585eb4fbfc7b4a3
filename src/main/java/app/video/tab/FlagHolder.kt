/*
 * Wraps a single immutable Boolean flag set once at construction.
 */
package app.video.tab

class FlagHolder(val enabled: Boolean)
