/*
 * Wraps gen_formatEntryMeta_fn as a function object that takes two Numbers and returns a String.
 */
package uni.UNIBA8A23F

open class FormatEntryMetaFunction: (Number, Number) -> String {
    override fun invoke(seconds: Number, entries: Number): String {
        return gen_formatEntryMeta_fn(seconds, entries)
    }
}
