/*
 * Emitter restricted to non-null values; emit takes and returns non-null Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterRho : Emitter<Any>
{
    override fun emit(value: Any, target: Continuation<in Unit>): Any = TODO()
}
