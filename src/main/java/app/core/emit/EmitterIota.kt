package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterIota : Emitter<Any?>
{
    /**
     * Null may come in, but the declared result is non-null Any.
     */
    override fun emit(value: Any?, target: Callback<in Done>): Any
    {
        TODO()
    }
}
