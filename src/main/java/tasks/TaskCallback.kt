package tasks

/**
 * Told when a task ends.
 */
interface TaskCallback
