package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterLambda : Emitter<Any>
{
    /**
     * Emitter<Any> rules out null values, and the result is non-null.
     */
    override fun emit(value: Any, target: Callback<in Done>): Any
    {
        TODO()
    }
}
