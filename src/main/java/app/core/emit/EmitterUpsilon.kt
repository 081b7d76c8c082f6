/*
 * Emitter limited to non-null values; its emit override returns non-null Any to callers.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterUpsilon : Emitter<Any>
{
    override fun emit(value: Any, target: Continuation<in Unit>): Any
    {
        TODO()
    }
}
