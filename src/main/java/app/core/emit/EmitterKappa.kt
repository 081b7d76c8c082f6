/*
 * Emitter for nullable values that keeps the interface's nullable Any? return type.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterKappa : Emitter<Any?>
{
    override fun emit(value: Any?, target: Continuation<in Unit>): Any?
    {
        TODO()
    }
}
