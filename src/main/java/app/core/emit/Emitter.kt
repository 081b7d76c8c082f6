package app.core.emit

import kotlin.coroutines.Continuation

/**
 * Shared contract for every emitter here. T sets which values emit accepts.
 */
interface Emitter<T>
{
    /**
     * The in-projection accepts a Continuation typed for Unit or any supertype. The Any? return lets
     * overrides narrow to Any.
     */
    fun emit(value: T, target: Continuation<in Unit>): Any?
}
