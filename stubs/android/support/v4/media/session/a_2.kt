// Stand-in for the host build's helper that turns a class reference into its Java class.
package android.support.v4.media.session

import kotlin.jvm.internal.e_2

object a_2 {

    @JvmStatic
    fun r(reference: e_2): Class<*> {
        return reference.a
    }
}
