package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterAlphaTwo : Emitter<Any?>
{
    /**
     * Takes nullable values and narrows the return to non-null Any.
     */
    override fun emit(value: Any?, target: Callback<in Done>): Any = TODO()
}
