/*
 * Emitter for nullable values whose emit override narrows the return to non-null Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterTau : Emitter<Any?>
{
    override fun emit(value: Any?, target: Continuation<in Unit>): Any
    {
        TODO()
    }
}
