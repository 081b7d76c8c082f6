package app.core.emit

import runtime.Done
import runtime.async.Callback

class EmitterUpsilon : Emitter<Any>
{
    /**
     * Emitter<Any> forbids null input, and the Any return forbids null output.
     */
    override fun emit(value: Any, target: Callback<in Done>): Any
    {
        TODO()
    }
}
