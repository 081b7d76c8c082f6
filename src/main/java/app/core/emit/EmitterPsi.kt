package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterPsi : Emitter<Any?>
{
    /**
     * Null may be emitted, but the declared result is never null.
     */
    override fun emit(value: Any?, target: Callback<in Done>): Any = TODO()
}
