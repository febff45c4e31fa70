/*
 * Wraps three function references as a two-argument function; each call forwards them, the command
 * and its old value to GenPagesGamePlay.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

class BuildCommandLogAdapter(
    private val splitPathTokens: KFunction<UTSArray<String>>,
    private val displayPathToken: KFunction<String>,
    private val lt: KFunction<String>
) : (GameCommand, Any) -> String {
    override fun invoke(command: GameCommand, oldValue: Any): String = GenPagesGamePlay.setupLambda101GenBuildCommandLogFn(this.splitPathTokens, this.displayPathToken, this.lt, command, oldValue)
}
