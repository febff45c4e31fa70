/*
 * Exposes gen_parseStreamDoneData_fn as a one-argument function, with the captured
 * reply-extraction KFunction bound to it.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

class ParseStreamDoneData(private val extractPartialReply: KFunction<String>) : Function1<Any, Any> {
    override fun invoke(raw: Any): Any {
        return gen_parseStreamDoneData_fn(this.extractPartialReply, raw)
    }
}
