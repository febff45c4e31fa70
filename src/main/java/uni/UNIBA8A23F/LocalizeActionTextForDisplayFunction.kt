/*
 * Binds gen_localizeActionTextForDisplay_fn to a text-replacement function, giving a
 * String-to-String transform.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

open class LocalizeActionTextForDisplayFunction: (String) -> String {
    /**
     * This is a KFunction typed only by its String return, so any function reference with a
     * matching return type can be supplied.
     */
    private var replaceAllText: KFunction<String>
    constructor(replaceAllText: KFunction<String>) {
        this.replaceAllText = replaceAllText
    }
    override fun invoke(input: String): String {
        return gen_localizeActionTextForDisplay_fn(replaceAllText, input)
    }
}
