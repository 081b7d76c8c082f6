/*
 * Emitter for nullable values whose emit narrows the result to non-null Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterIota : Emitter<Any?>
{
    override fun emit(value: Any?, target: Continuation<in Unit>): Any
    {
        TODO()
    }
}
