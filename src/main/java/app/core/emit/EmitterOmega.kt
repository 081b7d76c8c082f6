/*
 * Emitter for nullable values, keeping emit's nullable Any? result unchanged from the interface.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterOmega : Emitter<Any?>
{
    override fun emit(value: Any?, target: Continuation<in Unit>): Any?
    {
        TODO()
    }
}
