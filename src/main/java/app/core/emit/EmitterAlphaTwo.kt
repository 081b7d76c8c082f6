/*
 * Implements Emitter for nullable values and narrows emit's return type to non-null Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterAlphaTwo : Emitter<Any?>
{
    override fun emit(value: Any?, target: Continuation<in Unit>): Any = TODO()
}
