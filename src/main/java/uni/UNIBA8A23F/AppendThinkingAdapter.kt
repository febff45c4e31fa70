/*
 * Function value that forwards each text piece, with the captured thinkingText Ref, to
 * GenPagesGamePlay.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

class AppendThinkingAdapter(
    private val thinkingText: Ref<String>
) : (String) -> Unit {
    override fun invoke(piece: String) = GenPagesGamePlay.setupLambda101GenAppendThinkingFn(this.thinkingText, piece)
}
