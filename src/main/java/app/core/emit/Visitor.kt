package app.core.emit

import kotlin.coroutines.Continuation

interface Visitor<T>
{
    fun visit(emitter: Emitter<T>, other: Continuation<in Unit>): Any?
}
