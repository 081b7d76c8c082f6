/*
 * Implements Visitor over nullable values; visit takes an Emitter and a Continuation accepting
 * Unit.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterAlpha : Visitor<Any?>
{
    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any? = TODO()
}
