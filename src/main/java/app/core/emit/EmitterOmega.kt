package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterOmega : Emitter<Any?>
{
    /**
     * Nullable both ways, exactly matching the Emitter interface signature.
     */
    override fun emit(value: Any?, target: Callback<in Done>): Any?
    {
        TODO()
    }
}
