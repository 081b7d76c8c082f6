package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterPhi : Emitter<Any?>
{
    /**
     * Nullable input with a non-null Any return.
     */
    override fun emit(value: Any?, target: Callback<in Done>): Any
    {
        TODO()
    }
}
