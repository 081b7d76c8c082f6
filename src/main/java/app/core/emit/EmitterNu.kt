/*
 * Implements Visitor for nullable values, returning Any? from visit as the interface allows.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterNu : Visitor<Any?>
{
    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any?
    {
        TODO()
    }
}
