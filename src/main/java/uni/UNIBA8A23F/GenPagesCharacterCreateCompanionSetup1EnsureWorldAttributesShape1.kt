/*
 * Packages the ensureWorldAttributesShape step as a callable object: it keeps the schema lookup
 * and the per-type normalizer, and passes both, with attrs, to GenPagesCharacterCreate.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateCompanionSetup1EnsureWorldAttributesShape1 (private val selectedWorldAttributeSchema:KFunction<UTSArray<Any>>, private val normalizeWorldAttrBySchemaType:KFunction<Any>): (Any?) -> Any {
    override fun invoke(attrs:Any?):Any = GenPagesCharacterCreate.`setup$lambda$60$gen_ensureWorldAttributesShape_fn`(this.selectedWorldAttributeSchema, this.normalizeWorldAttrBySchemaType, attrs)
}
