package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref.ObjectRef

// Function reference to the local gen_stopCreateStatus_fn, bound to the creation state refs
internal class SetupStopCreateStatus(val isCreatingStartup: Ref<Boolean>, val creationStage: Ref<Number>, val creationElapsedSeconds: Ref<Number>, val creationTimerVersion: ObjectRef<Number>) : () -> Unit {
    /**
     * Holds the setup's own refs; the timer version sits in an ObjectRef so its number can be
     * replaced.
     */
    override fun invoke(): Unit = GenPagesCharacterCreate.`setup$lambda$60$gen_stopCreateStatus_fn`(isCreatingStartup, creationStage, creationElapsedSeconds, creationTimerVersion)
}
