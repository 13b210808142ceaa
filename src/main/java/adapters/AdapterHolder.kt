package adapters

/**
 * Holds the listener registry of a window-layout adapter.
 */
class AdapterHolder(@JvmField var primary: Any?)
