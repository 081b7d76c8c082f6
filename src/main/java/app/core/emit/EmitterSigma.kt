package app.core.emit

import runtime.Done
import runtime.async.Callback

/**
 * Only visits emitters of Long values, so null values are excluded.
 */
class EmitterSigma : Visitor<Long>
{
    override fun visit(emitter: Emitter<Long>, other: Callback<in Done>): Any = TODO()
}
