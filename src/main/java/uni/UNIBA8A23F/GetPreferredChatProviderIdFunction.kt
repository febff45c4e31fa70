/*
 * Wraps gen_getPreferredChatProviderId_fn as a no-argument function object that returns a Number.
 */
package uni.UNIBA8A23F

open class GetPreferredChatProviderIdFunction: () -> Number {
    override fun invoke(): Number {
        return gen_getPreferredChatProviderId_fn()
    }
}
