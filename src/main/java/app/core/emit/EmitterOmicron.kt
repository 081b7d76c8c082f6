/*
 * Emitter restricted to non-null values, with emit returning non-null Any to callers.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterOmicron : Emitter<Any>
{
    override fun emit(value: Any, target: Continuation<in Unit>): Any
    {
        TODO()
    }
}
