package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterKappa : Emitter<Any?>
{
    /**
     * Keeps the interface's Any? return, so results may be null.
     */
    override fun emit(value: Any?, target: Callback<in Done>): Any?
    {
        TODO()
    }
}
