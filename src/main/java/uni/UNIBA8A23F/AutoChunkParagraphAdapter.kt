/*
 * Stateless singleton that forwards each paragraph unchanged to GenPagesGamePlay and returns its
 * string array.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray

object AutoChunkParagraphAdapter : (String) -> UTSArray<String> {
    override fun invoke(paragraph: String): UTSArray<String> = GenPagesGamePlay.setupLambda101GenAutoChunkParagraphFn(paragraph)
}
