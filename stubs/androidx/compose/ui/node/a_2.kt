// Stand-in for the UI toolkit's layout node (androidx is served only from Google's repository):
// an owner and a list of children.
package androidx.compose.ui.node

import nodeowner.NodeOwner

class a_2 {

    @JvmField
    var C: NodeOwner? = null

    @JvmField
    val children = ArrayList<a_2>()

    fun J() {
        children.clear()
    }
}
