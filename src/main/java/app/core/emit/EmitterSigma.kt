/*
 * Visitor typed for Long, so visit receives an Emitter of Long and returns Any.
 */
package app.core.emit

import kotlin.coroutines.Continuation

class EmitterSigma : Visitor<Long>
{
    override fun visit(emitter: Emitter<Long>, other: Continuation<in Unit>): Any = TODO()
}
