// Stand-ins for the payment service's SDK, which no registry this build reaches serves, and which is
// not rebuilt: the options it hands over, the loader's anchor class, the events and the analytics
// sink, which keeps the events it is given.
package com.razorpay

/** A payment step that can complete. */
interface p_2 {
    fun c()
}

/** A payment request: [a] holds its options. */
class q_2(@JvmField val a: Options) {

    class Options(@JvmField val c: Map<String, String>)
}

/** The class whose loader loads the payment helpers. */
class n0_2

/** Analytics events. */
enum class a_2 {
    GPAY_IN_A_BOX_GET_PAYMENT_FOPS_COMPLETED,
}

/** The analytics sink. */
object D_2 {

    @JvmField
    val events = ArrayList<a_2>()

    @JvmStatic
    fun O(event: a_2) {
        events.add(event)
    }
}
