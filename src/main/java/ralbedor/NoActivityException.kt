package ralbedor

/**
 * Thrown when a URL is launched while no activity is in the foreground.
 */
class NoActivityException : RuntimeException("Launching a URL requires a foreground activity.")
