package app.core.emit

import runtime.Done
import runtime.async.Callback

/**
 * Shared contract for every emitter here. T sets which values emit accepts.
 */
interface Emitter<T>
{
    /**
     * The in-projection accepts a Callback typed for Done or any supertype. The Any? return lets
     * overrides narrow to Any.
     */
    fun emit(value: T, target: Callback<in Done>): Any?
}
