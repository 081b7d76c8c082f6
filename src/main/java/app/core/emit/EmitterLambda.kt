/*
 * Emitter limited to non-null values; emit returns non-null Any to its caller.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterLambda : Emitter<Any>
{
    override fun emit(value: Any, target: Continuation<in Unit>): Any
    {
        TODO()
    }
}
