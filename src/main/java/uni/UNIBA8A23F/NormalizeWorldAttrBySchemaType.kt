/*
 * Forwards key, value and schema, after the captured pickSchemaTextDefault reference, to
 * GenPagesCharacterCreate.genNormalizeWorldAttrBySchemaTypeFn and returns its nullable result.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

open class NormalizeWorldAttrBySchemaType (private val pickSchemaTextDefault: KFunction<String>): ((String, Any?, Any) -> Any?) {
    override fun invoke(key: String, value: Any?, schema: Any): Any? {
        return GenPagesCharacterCreate.genNormalizeWorldAttrBySchemaTypeFn(this.pickSchemaTextDefault, key, value, schema)
    }
}
