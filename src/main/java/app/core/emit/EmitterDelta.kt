package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterDelta : Visitor<Any?>
{
    /**
     * Narrows the return to Any, so direct callers never receive null.
     */
    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any
    {
        TODO()
    }
}
