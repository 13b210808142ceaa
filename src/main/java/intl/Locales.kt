package intl

import wrappers.TaggedWrapper

/**
 * One locale.
 */
class LocaleEntry(@JvmField val wrapper: TaggedWrapper)

/**
 * The locales in order.
 */
class LocaleSet(@JvmField val entries: List<LocaleEntry>)
