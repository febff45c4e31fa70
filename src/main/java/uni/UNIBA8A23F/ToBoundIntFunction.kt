/*
 * A stateless forwarder to GenPagesGamePlay's toBoundInt routine, passing value, min, max and
 * fallback in that order.
 */
package uni.UNIBA8A23F

import kotlin.jvm.functions.Function4

class ToBoundIntFunction: Function4<Any, Number, Number, Number, Number> {
    constructor() : super() {
    }
    override fun invoke(value: Any, min: Number, max: Number, fallback: Number): Number {
        return GenPagesGamePlay.`setup$lambda$101$gen_toBoundInt_fn`(value, min, max, fallback);
    }
    companion object {
        /**
         * No state is captured, so one shared instance can serve every caller.
         */
        @JvmField
        val INSTANCE = ToBoundIntFunction()
    }
}
