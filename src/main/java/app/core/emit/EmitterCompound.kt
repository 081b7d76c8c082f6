package app.core.emit

import runtime.Done
import runtime.async.Callback
import runtime.functions.generic.Combiner

class EmitterCompound : Visitor<Any?>
{
    /**
     * Both child and visitors are nullable and start null.
     */
    var child: Combiner? = null

    var visitors: Array<Visitor<*>>? = null

    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any?
    {
        TODO()
    }
}
