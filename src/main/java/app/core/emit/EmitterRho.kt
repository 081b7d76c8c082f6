package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterRho : Emitter<Any>
{
    /**
     * Value and return are both non-null under this signature.
     */
    override fun emit(value: Any, target: Callback<in Done>): Any = TODO()
}
