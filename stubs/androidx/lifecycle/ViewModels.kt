// Stand-ins for the lifecycle library's view model, its store and its factories (androidx is served
// only from Google's repository).
package androidx.lifecycle

import extras.ExtrasBase
import kotlin.jvm.internal.ClassReference

/** The view model. */
abstract class r0_2 {

    @JvmField
    var cleared = false

    protected open fun onCleared() {}

    fun `clear$lifecycle_viewmodel_release`() {
        cleared = true
        onCleared()
    }
}

/** The store of view models by key. */
class w0_2 {

    @JvmField
    val a = LinkedHashMap<String, r0_2?>()
}

/** The factory of view models. */
interface t0_2 {

    fun create(modelClass: ClassReference, extras: ExtrasBase): r0_2 {
        return create(modelClass.java, extras)
    }

    fun create(modelClass: Class<*>, extras: ExtrasBase): r0_2 {
        return create(modelClass)
    }

    fun create(modelClass: Class<*>): r0_2 {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }
}

/** A factory told of each model that is asked for again. */
open class v0_2 {
    open fun a(model: r0_2) {}
}
