package nodeowner

/**
 * Owns a tree of layout nodes.
 */
interface NodeOwner {
    fun refresh()
}
