/*
 * Emitter accepting nullable values whose emit narrows its result to non-null Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterPhi : Emitter<Any?>
{
    override fun emit(value: Any?, target: Continuation<in Unit>): Any
    {
        TODO()
    }
}
