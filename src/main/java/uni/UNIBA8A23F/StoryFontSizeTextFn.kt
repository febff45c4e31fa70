/*
 * Forwards a numeric size and the captured lt to GenPagesGameSettings, returning its String.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

internal class StoryFontSizeTextFn(private val lt: KFunction<String>): (Number) -> String {
    override fun invoke(size: Number): String {
        return GenPagesGameSettings.`setup$lambda$11$gen_storyFontSizeText_fn`(lt, size)
    }
}
