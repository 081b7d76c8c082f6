/*
 * Visitor over nullable values holding a Combiner child and a visitors array, both null until set;
 * visit returns Any?.
 */
package app.core.emit

import kotlin.coroutines.Continuation
import runtime.functions.generic.Combiner

class EmitterZeta : Visitor<Any?>
{
    var child: Combiner? = null

    var visitors: Array<Visitor<*>>? = null

    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any? = TODO()
}
