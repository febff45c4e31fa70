/*
 * Binds gen_localizePathForDisplay_fn to two function references, a splitter returning
 * UTSArray<String> and a per-token mapper returning String. The result is a String-to-String
 * transform for paths.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

open class LocalizePathForDisplayFunction: (String) -> String {
    private var splitPathTokens: KFunction<UTSArray<String>>
    private var displayPathToken: KFunction<String>
    /**
     * The two parameters have different return types, so passing them in swapped order would fail
     * to compile, unlike the Unit-returning references elsewhere.
     */
    constructor(splitPathTokens: KFunction<UTSArray<String>>, displayPathToken: KFunction<String>) {
        this.splitPathTokens = splitPathTokens
        this.displayPathToken = displayPathToken
    }
    override fun invoke(input: String): String {
        return gen_localizePathForDisplay_fn(splitPathTokens, displayPathToken, input)
    }
}
