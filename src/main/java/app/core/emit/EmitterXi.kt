/*
 * Visitor over nullable values holding a Joiner child and a visitors array, both null until set;
 * visit returns non-null Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation
import runtime.functions.generic.Joiner

class EmitterXi : Visitor<Any?>
{
    var child: Joiner? = null

    var visitors: Array<Visitor<*>>? = null

    override fun visit(emitter: Emitter<Any?>, other: Continuation<in Unit>): Any =
        TODO()
}
