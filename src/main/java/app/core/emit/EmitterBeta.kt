package app.core.emit

import runtime.Done
import runtime.async.Callback

/**
 * Takes Emitter<Any?>, so a visited emitter may be handed null.
 */
class EmitterBeta : Visitor<Any?>
{
    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any?
    {
        TODO()
    }
}
