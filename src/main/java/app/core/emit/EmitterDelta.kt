/*
 * Visitor over nullable values whose visit override narrows the result to non-null Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterDelta : Visitor<Any?>
{
    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any
    {
        TODO()
    }
}
