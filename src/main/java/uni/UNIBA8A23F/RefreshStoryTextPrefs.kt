/*
 * Holds two pairs, each a reactive Ref with its reader function, one for font size and one for
 * font family, and passes all four to gen_refreshStoryTextPrefs_fn on each no-argument call.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

class RefreshStoryTextPrefs(private val storyFontSize: Ref<Number>, private val readStoryFontSize: KFunction<Number>, private val storyFontFamily: Ref<String>, private val readStoryFontFamily: KFunction<String>) : Function0<Unit> {
    override fun invoke() {
        return gen_refreshStoryTextPrefs_fn(this.storyFontSize, this.readStoryFontSize, this.storyFontFamily, this.readStoryFontFamily)
    }
}
