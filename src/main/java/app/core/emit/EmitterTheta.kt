/*
 * Emitter restricted to non-null values, with emit returning non-null Any as well.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterTheta : Emitter<Any>
{
    override fun emit(value: Any, target: Continuation<in Unit>): Any = TODO()
}
