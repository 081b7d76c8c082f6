package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterEta : Visitor<Any?>
{
    /**
     * Keeps the nullable return, so callers must handle a null result.
     */
    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any?
    {
        TODO()
    }
}
