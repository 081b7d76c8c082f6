/*
 * Emitter limited to non-null values that still returns nullable Any? from emit.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterPi : Emitter<Any>
{
    override fun emit(value: Any, target: Continuation<in Unit>): Any? = TODO()
}
