/*
 * Builds the ten-argument trace callback: the returned lambda forwards its arguments, plus the
 * buildRagSectionPreview reference captured at build time, to GenPagesGamePlay's logRagSearchTrace
 * function.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

fun genPagesGamePlayCompanionSetup1LogRagSearchTrace1(buildRagSectionPreview: KFunction<String>): (String, String, UTSArray<Number>, Number, Number, Number, Number, UTSArray<RagSearchResult>, UTSArray<RagSearchResult>, UTSArray<String>) -> Unit {
    return {
            // Callers pass arguments by position, so this order must match the function type;
            // swapping the two RagSearchResult arrays or any Number counts would still compile.
            logQuery: String,
            targetScope: String,
            hitIds: UTSArray<Number>,
            directCount: Number,
            supplementCount: Number,
            durationMs: Number,
            timeLayers: Number,
            directRagResults: UTSArray<RagSearchResult>,
            graphRagResults: UTSArray<RagSearchResult>,
            rawTags: UTSArray<String>
->
        GenPagesGamePlay.`setup$lambda$101$gen_logRagSearchTrace_fn`(buildRagSectionPreview, logQuery, targetScope, hitIds, directCount, supplementCount, durationMs, timeLayers, directRagResults, graphRagResults, rawTags)
    }
}
