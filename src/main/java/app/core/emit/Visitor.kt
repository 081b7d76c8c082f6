package app.core.emit

import runtime.Done
import runtime.async.Callback

interface Visitor<T>
{
    fun visit(emitter: Emitter<T>, other: Callback<in Done>): Any?
}
