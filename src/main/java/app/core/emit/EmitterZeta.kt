package app.core.emit

import runtime.Done
import runtime.async.Callback
import runtime.functions.generic.Combiner

class EmitterZeta : Visitor<Any?>
{
    /**
     * Both fields are nullable and start null, so read them null-checked.
     */
    var child: Combiner? = null

    var visitors: Array<Visitor<*>>? = null

    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any? = TODO()
}
