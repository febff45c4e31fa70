/*
 * Exposes gen_readStoryFontSize_fn as a no-argument Number supplier bound to one stored key.
 */
package uni.UNIBA8A23F

class ReadStoryFontSize(private val storyFontSizeKey: String) : Function0<Number> {
    override fun invoke(): Number {
        return gen_readStoryFontSize_fn(this.storyFontSizeKey)
    }
}
