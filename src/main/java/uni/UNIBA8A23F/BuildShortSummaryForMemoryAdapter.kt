/*
 * Stateless function that forwards an action and outcome string pair to GenPagesGamePlay.
 */
package uni.UNIBA8A23F

object BuildShortSummaryForMemoryAdapter : (String, String) -> String {
    override fun invoke(action: String, outcome: String): String = GenPagesGamePlay.setupLambda101GenBuildShortSummaryForMemoryFn(action, outcome)
}
