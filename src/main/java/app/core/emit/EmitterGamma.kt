/*
 * Emitter limited to non-null values, whose emit takes Any and returns non-null Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterGamma : Emitter<Any>
{
    override fun emit(value: Any, target: Continuation<in Unit>): Any =
        TODO()
}
