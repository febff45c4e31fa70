/*
 * Exposes gen_readStreamingEnabled_fn as a no-argument Boolean supplier bound to one stored key.
 */
package uni.UNIBA8A23F

class ReadStreamingEnabled(private val streamingKey: String) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return gen_readStreamingEnabled_fn(this.streamingKey)
    }
}
