package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterEpsilon : Emitter<Any?>
{
    /**
     * Null is accepted as input, but the result is non-null Any.
     */
    override fun emit(value: Any?, target: Callback<in Done>): Any = TODO()
}
