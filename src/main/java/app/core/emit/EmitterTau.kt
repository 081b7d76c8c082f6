package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterTau : Emitter<Any?>
{
    /**
     * Accepts a null value, yet the declared result is non-null Any.
     */
    override fun emit(value: Any?, target: Callback<in Done>): Any
    {
        TODO()
    }
}
