package app.core.emit

import runtime.Done
import runtime.async.Callback
import runtime.functions.generic.Joiner

class EmitterXi : Visitor<Any?>
{
    /**
     * Holds a Joiner here, not a Combiner, and starts null.
     */
    var child: Joiner? = null

    var visitors: Array<Visitor<*>>? = null

    /**
     * Narrows the return to Any, unlike sibling visitors returning Any?.
     */
    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any =
        TODO()
}
