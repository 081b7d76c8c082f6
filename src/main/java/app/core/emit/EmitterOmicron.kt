package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterOmicron : Emitter<Any>
{
    /**
     * Non-null input, and the narrowed Any return is never null.
     */
    override fun emit(value: Any, target: Callback<in Done>): Any
    {
        TODO()
    }
}
