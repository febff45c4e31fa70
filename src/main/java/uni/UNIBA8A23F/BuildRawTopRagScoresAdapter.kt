/*
 * Stateless three-argument function that forwards store key, query vector and limit to
 * GenPagesGamePlay and returns its search-result array.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray

object BuildRawTopRagScoresAdapter : (String, UTSArray<Number>, Number) -> UTSArray<RagSearchResult> {
    override fun invoke(storeKey: String, queryVector: UTSArray<Number>, limit: Number): UTSArray<RagSearchResult> = GenPagesGamePlay.setupLambda101GenBuildRawTopRagScoresFn(storeKey, queryVector, limit)
}
