package extras

/**
 * Extras of a view-model creation, by key.
 */
abstract class ExtrasBase {

    @JvmField
    val map: MutableMap<Any?, Any?> = LinkedHashMap()
}

/**
 * Extras that start as a copy of [initial].
 */
class EditableExtras(initial: ExtrasBase) : ExtrasBase() {

    init {
        map.putAll(initial.map)
    }
}
