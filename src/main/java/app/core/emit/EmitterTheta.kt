package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterTheta : Emitter<Any>
{
    /**
     * Value and result are both non-null under this signature.
     */
    override fun emit(value: Any, target: Callback<in Done>): Any = TODO()
}
