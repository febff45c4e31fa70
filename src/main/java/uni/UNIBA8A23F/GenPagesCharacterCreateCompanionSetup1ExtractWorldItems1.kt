/*
 * Stateless singleton callable that forwards a data value to GenPagesCharacterCreate and returns
 * the extracted world items array.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray

internal object GenPagesCharacterCreateCompanionSetup1ExtractWorldItems1 : (Any) -> UTSArray<Any> {
    override fun invoke(data:Any):UTSArray<Any> = GenPagesCharacterCreate.`setup$lambda$60$gen_extractWorldItems_fn`(data)
}
