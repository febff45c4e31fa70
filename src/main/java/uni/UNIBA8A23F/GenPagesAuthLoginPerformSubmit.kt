/*
 * Packs the login form's refs and helper functions into a no-argument function object, so the
 * submit handler can be passed around and called with nothing supplied; each call forwards them to
 * setupPerformSubmitFn and returns its promise.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Callable reference to the login page's submit handler, bound to the captured page state.
internal class GenPagesAuthLoginPerformSubmit (private val phone: Ref<String>, private val tr: KFunction<String>, private val isLogin: Ref<Boolean>, private val nickname: Ref<String>, private val normalizeSmsCodeText: KFunction<String>, private val smsCode: Ref<String>, private val normalizePasswordText: KFunction<String>, private val password: Ref<String>, private val confirmPassword: Ref<String>, private val isSubmitting: Ref<Boolean>): () -> UTSPromise<Unit> {
    override fun invoke(): UTSPromise<Unit> {
        // The Ref objects themselves are passed, so the handler reads the form contents current at
        // each call.
        return setupPerformSubmitFn(phone, tr, isLogin, nickname, normalizeSmsCodeText, smsCode, normalizePasswordText, password, confirmPassword, isSubmitting)
    }
}
