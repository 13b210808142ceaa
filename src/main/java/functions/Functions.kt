package functions

/**
 * Produces a value to save.
 */
interface Producer

/**
 * Transforms a value.
 */
interface ValueTransformer
