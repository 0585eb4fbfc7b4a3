package basics

/** Two values taken apart by the caller, as a stream hands them over. */
class Pair(@JvmField val first: Any?, @JvmField val second: Any?)

/** A stream result: the value, or the failure (a Throwable) in its place. */
class ResultBox(@JvmField val value: Any?)
