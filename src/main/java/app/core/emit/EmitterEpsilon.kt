/*
 * Emitter that accepts nullable values, with emit narrowed to return non-null Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterEpsilon : Emitter<Any?>
{
    override fun emit(value: Any?, target: Continuation<in Unit>): Any = TODO()
}
