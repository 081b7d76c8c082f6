/*
 * Visitor over nullable values; visit pairs an Emitter with a Unit-accepting Continuation.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterMu : Visitor<Any?>
{
    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any?
    {
        TODO()
    }
}
