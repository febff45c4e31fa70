/*
 * Binds gen_getRagStoreKey_fn to two captured boxes, so callers get its String result without
 * passing any arguments.
 */
package uni.UNIBA8A23F

import kotlin.jvm.internal.Ref.ObjectRef

open class GetRagStoreKeyFunction: () -> String {
    /**
     * The ObjectRef boxes are stored rather than their contents, so values assigned to them after
     * construction reach every later invoke.
     */
    private var localId: ObjectRef<String>
    private var characterId: ObjectRef<Number>
    constructor(localId: ObjectRef<String>, characterId: ObjectRef<Number>) {
        this.localId = localId
        this.characterId = characterId
    }
    override fun invoke(): String {
        return gen_getRagStoreKey_fn(localId, characterId)
    }
}
