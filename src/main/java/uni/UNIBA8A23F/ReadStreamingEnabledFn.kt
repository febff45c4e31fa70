/*
 * Captures a key string and returns GenPagesGameSettings' Boolean result for it on each call.
 */
package uni.UNIBA8A23F

internal class ReadStreamingEnabledFn(private val STREAMING_KEY: String): () -> Boolean {
    override fun invoke(): Boolean {
        return GenPagesGameSettings.`setup$lambda$11$gen_readStreamingEnabled_fn`(STREAMING_KEY)
    }
}
