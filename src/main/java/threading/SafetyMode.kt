package threading

/**
 * The thread-safety mode of a lazy value.
 */
enum class SafetyMode {
    NONE,
}
