/*
 * Returns a lambda that passes any value, null included, to normalizeGameStateAliases and returns
 * its object.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSJSONObject

fun genPagesGamePlayCompanionSetup1NormalizeGameStateAliases1(): (Any?) -> UTSJSONObject {
    return { data: Any? ->
        GenPagesGamePlay.`setup$lambda$101$gen_normalizeGameStateAliases_fn`(data)
    }
}
