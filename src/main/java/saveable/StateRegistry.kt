package saveable

/**
 * An entry that can be taken out of a registry.
 */
interface RegistryEntry

/**
 * The value providers of saved state, by key.
 */
class StateRegistry {

    @JvmField
    val valueProviders: MutableMap<String, MutableList<Any?>> = LinkedHashMap()
}
