/*
 * Stateless singleton passing font family and size to GenPagesGameSettings, returning its nullable
 * result.
 */
package uni.UNIBA8A23F

internal object PreviewStoryTextStyleFn : (String, Number) -> Any? {
    override fun invoke(fontFamily: String, fontSize: Number): Any? {
        return GenPagesGameSettings.`setup$lambda$11$gen_previewStoryTextStyle_fn`(fontFamily, fontSize)
    }
}
