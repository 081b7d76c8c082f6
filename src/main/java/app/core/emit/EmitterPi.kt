package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterPi : Emitter<Any>
{
    /**
     * Input must be non-null, but the result may still be null.
     */
    override fun emit(value: Any, target: Callback<in Done>): Any? = TODO()
}
