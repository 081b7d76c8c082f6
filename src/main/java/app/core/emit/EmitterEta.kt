/*
 * Implements Visitor for nullable values; visit keeps the Any? return type.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterEta : Visitor<Any?>
{
    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any?
    {
        TODO()
    }
}
