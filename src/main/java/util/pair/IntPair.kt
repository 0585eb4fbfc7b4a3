/*
 * Holds two integers, start and end.
 */
package util.pair

/**
 * start can be reassigned after construction; end cannot.
 */
class IntPair(var start: Int, val end: Int)
