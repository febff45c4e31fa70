/*
 * Exposes gen_readStoryFontFamily_fn as a no-argument String supplier bound to one stored key.
 */
package uni.UNIBA8A23F

class ReadStoryFontFamily(private val storyFontFamilyKey: String) : Function0<String> {
    override fun invoke(): String {
        return gen_readStoryFontFamily_fn(this.storyFontFamilyKey)
    }
}
