package app.core.emit

import runtime.Done
import runtime.async.Callback

/**
 * Accepts emitters typed Emitter<Any?>, whose emit takes null values.
 */
class EmitterAlpha : Visitor<Any?>
{
    override fun visit(emitter: Emitter<Any?>, other: Callback<in Done>): Any? = TODO()
}
