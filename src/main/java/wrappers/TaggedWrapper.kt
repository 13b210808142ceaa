package wrappers

/**
 * A value and the kind that says what it is.
 */
class TaggedWrapper(@JvmField val value: Any?, @JvmField val kind: Int)
