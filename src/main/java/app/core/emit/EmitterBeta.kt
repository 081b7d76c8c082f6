/*
 * Implements Visitor for nullable values, keeping the nullable Any? result from visit.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterBeta : Visitor<Any?>
{
    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any?
    {
        TODO()
    }
}
