/*
 * Visitor over nullable values holding a Combiner child and an array of visitors of any element
 * type, both null until assigned.
 */
package app.core.emit

import kotlin.coroutines.Continuation
import runtime.functions.generic.Combiner

class EmitterCompound : Visitor<Any?>
{
    var child: Combiner? = null

    var visitors: Array<Visitor<*>>? = null

    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any?
    {
        TODO()
    }
}
