package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterNu : Visitor<Any?>
{
    /**
     * Visits nullable-valued emitters and keeps the nullable return.
     */
    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any?
    {
        TODO()
    }
}
