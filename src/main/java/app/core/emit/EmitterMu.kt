package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterMu : Visitor<Any?>
{
    /**
     * The result may be null, so check it before use.
     */
    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any?
    {
        TODO()
    }
}
