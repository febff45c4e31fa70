package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray

/**
 * A stateless singleton that forwards the string, the number array and the number in order.
 */
object BuildRawTopRagScoresAdapter : (String, UTSArray<Number>, Number) -> UTSArray<RagSearchResult> {
    override fun invoke(p1: String, p2: UTSArray<Number>, p3: Number): UTSArray<RagSearchResult> = GenPagesGamePlay.setupLambda101GenBuildRawTopRagScoresFn(p1, p2, p3)
}
