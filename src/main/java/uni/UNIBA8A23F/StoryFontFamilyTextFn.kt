/*
 * Forwards a family name and the captured lt to GenPagesGameSettings, returning its String.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

internal class StoryFontFamilyTextFn(private val lt: KFunction<String>): (String) -> String {
    override fun invoke(family: String): String {
        return GenPagesGameSettings.`setup$lambda$11$gen_storyFontFamilyText_fn`(lt, family)
    }
}
