package locks

/**
 * An object to synchronize on.
 */
class LockObject(@JvmField val kind: Int)
