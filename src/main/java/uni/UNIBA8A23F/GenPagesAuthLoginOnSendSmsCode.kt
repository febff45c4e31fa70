package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Callable reference to the login page's send-SMS-code handler, bound to the captured page state.
internal class GenPagesAuthLoginOnSendSmsCode (private val isLogin: Ref<Boolean>, private val isSendingCode: Ref<Boolean>, private val resendSeconds: Ref<Number>, private val lastSendCodeAt: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val phone: Ref<String>, private val tr: KFunction<String>, private val startResendCountdown: KFunction<Unit>): () -> UTSPromise<Unit> {
    /**
     * Refs are passed rather than their values, so each call sees current page state;
     * lastSendCodeAt is boxed so its writes persist between calls.
     */
    override fun invoke(): UTSPromise<Unit> {
        return setupOnSendSmsCodeFn(isLogin, isSendingCode, resendSeconds, lastSendCodeAt, phone, tr, startResendCountdown)
    }
}
