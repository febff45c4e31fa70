/*
 * Stateless function that passes a section array to GenPagesGamePlay and returns the string it
 * builds.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray

object BuildRagSectionPreviewAdapter : (UTSArray<String>) -> String {
    override fun invoke(sections: UTSArray<String>): String = GenPagesGamePlay.setupLambda101GenBuildRagSectionPreviewFn(sections)
}
