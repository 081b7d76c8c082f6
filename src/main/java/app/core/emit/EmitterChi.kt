/*
 * Visitor over nullable values whose visit receives an Emitter and a Unit-accepting Continuation.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterChi : Visitor<Any?>
{
    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any? = TODO()
}
