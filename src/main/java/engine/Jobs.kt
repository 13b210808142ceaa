package engine

/**
 * A job of the engine.
 */
interface JobHandle

/**
 * Told of a job's progress.
 */
interface JobCallback
