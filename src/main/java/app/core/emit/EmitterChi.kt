package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterChi : Visitor<Any?>
{
    /**
     * Keeps Any?, so a null result must be handled.
     */
    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any? = TODO()
}
