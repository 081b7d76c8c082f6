/*
 * Emitter for nullable values with emit narrowed to return non-null Any instead.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterPsi : Emitter<Any?>
{
    override fun emit(value: Any?, target: Continuation<in Unit>): Any = TODO()
}
