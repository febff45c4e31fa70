/*
 * Exercises the login page's sign-in and sign-up forms against the local backend. Tests fill
 * fields by index, tap buttons and wait so the 800 ms repeat-tap window and request replies pass,
 * then read the last toast, the stored token, userState and the navigation log. The backend's
 * clock can be moved through backend.now to age a sent code.
 */
package uni.UNIBA8A23F

import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test


class LoginPageTest {
    private val h = Harness()

    @AfterEach
    fun close() = h.close()

    @Test
    fun signUpKeepsSessionAndAsksForTheIndexPage() {
        val p = h.phone()
        val code = sendCode(p, "13812345678")
        // The code is taken from the toast; sending it starts the countdown at 60s.
        assertEquals(6, code.length)
        assertTrue(p.screen().contains("text.code-btn-text \"60s\""))
        signUp(p, "13812345678")
        assertEquals("注册成功", p.toasts.last())
        assertEquals("小明", userState.userInfo?.nickname)
        // The token is stored as soon as sign-up succeeds.
        assertTrue(p.storage.get(TOKEN_KEY) != "")
        p.run("wait 1000")
        // The phone logs each navigation with its outcome; only that both routes were asked for is
        // checked, not that they opened.
        assertTrue(p.navigations.containsAll(listOf("switchTab /pages/index/index fail", "reLaunch /pages/index/index fail")))
        // The session survives a restart.
        h.phone()
        assertEquals("13812345678", userState.userInfo?.phone)
    }

    @Test
    fun signInWithRightAndWrongPassword() {
        // Signs up on another storage file, so the sign-in below works only because the account is
        // kept by the backend.
        signUp(h.phone("first.json"), "13912345678")
        val p = h.phone()
        // No wait before this first submit, as this phone has made no tap before.
        p.run("input input-field#1 13912345678", "input input-field#2 wrongpass", "tap submit-btn", "wait 100")
        assertEquals("手机号或密码错误", p.toasts.last())
        // A refused sign-in leaves the token as an empty string.
        assertEquals("", p.storage.get(TOKEN_KEY))
        p.run("input input-field#2 secret1", "wait 900", "tap submit-btn", "wait 100")
        assertEquals("登录成功", p.toasts.last())
        assertEquals("13912345678", userState.userInfo?.phone)
    }

    @Test
    fun formChecksStopBeforeAnyRequest() {
        val p = h.phone()
        p.run("input input-field#1 12345", "tap submit-btn", "wait 100")
        assertEquals("请输入正确的手机号", p.toasts.last())
        // A second tap inside the 800 ms window is ignored.
        p.run("tap submit-btn", "wait 100")
        // Still one toast: the second tap made no check and no request.
        assertEquals(1, p.toasts.size)
        p.run("input input-field#1 13812345678", "input input-field#2 abc", "wait 900", "tap submit-btn", "wait 100")
        assertEquals("密码至少6位", p.toasts.last())
        // On the sign-up tab the second field is the nickname; 21 characters is one past the
        // limit.
        p.run("tap form-tab#2", "input input-field#2 " + "长".repeat(21), "wait 900", "tap submit-btn", "wait 100")
        assertEquals("昵称不能超过20个字符", p.toasts.last())
        p.run("input input-field#2 小明", "wait 900", "tap submit-btn", "wait 100")
        assertEquals("请输入短信验证码", p.toasts.last())
        // The code button checks the number on its own before sending.
        p.run("input input-field#1 1381234", "tap code-btn")
        assertEquals("请输入正确的手机号", p.toasts.last())
    }

    @Test
    fun mismatchedConfirmationSendsNoRequest() {
        val p = h.phone()
        signUp(p, "13712345678", "secret1", "secret2")
        assertEquals("两次输入的密码不一致", p.toasts.last())
        assertEquals("", p.storage.get(TOKEN_KEY))
        // The code was not used up, so the same code still signs up once the two match.
        p.run("input input-field#5 secret1", "wait 900", "tap submit-btn", "wait 100")
        assertEquals("注册成功", p.toasts.last())
    }

    @Test
    fun serverRefusalsShowTheirNotice() {
        val p = h.phone()
        sendCode(p, "13612345678")
        // A code other than the one sent is refused by the server, and no token is stored.
        p.run("input input-field#3 000000", "input input-field#4 secret1", "input input-field#5 secret1", "wait 900", "tap submit-btn", "wait 100")
        assertEquals("验证码错误", p.toasts.last())
        assertEquals("", p.storage.get(TOKEN_KEY))
        // Registers this number from a separate device first.
        signUp(h.phone("other.json"), "13512345678")
        val again = h.phone("third.json")
        again.run("tap form-tab#2", "input input-field#1 13512345678", "tap code-btn")
        // A second send for the same number soon after is refused.
        assertTrue(again.toasts.last().startsWith("发送过于频繁"))
        again.run("input input-field#3 123456", "input input-field#4 secret1", "input input-field#5 secret1", "wait 900", "tap submit-btn", "wait 100")
        // With a code never sent to this device, the notice shown is still the already-registered
        // one.
        assertEquals("该手机号已注册", again.toasts.last())
    }

    @Test
    fun expiredCodeIsRefusedAndCountdownEnds() {
        val p = h.phone()
        val code = sendCode(p, "13412345678")
        // After 61 s the 60 s countdown has ended and the button reads its label again.
        assertTrue(p.run("wait 61000").contains("text.code-btn-text \"发送验证码\""))
        val sent = System.currentTimeMillis()
        // Moves the backend clock to 301 s after the send, so the code is past its lifetime.
        h.backend.now = { sent + 301_000 }
        // No 900 ms wait is needed, as the 61 s wait already passed the tap window.
        p.run("input input-field#3 $code", "input input-field#4 secret1", "input input-field#5 secret1", "tap submit-btn", "wait 100")
        assertEquals("验证码已过期", p.toasts.last())
        // Sending again while a countdown runs is skipped: no second request, no toast.
        val toasts = p.toasts.size
        p.run("tap code-btn", "tap code-btn")
        assertEquals(toasts + 1, p.toasts.size)
    }

    @Test
    fun agreementLinksRequestTheirRoutes() {
        val p = h.phone()
        p.run("tap footer-link#1", "tap footer-link#2")
        assertTrue(p.navigations.containsAll(listOf("navigateTo /pages/profile/user_agreement fail", "navigateTo /pages/profile/privacy_policy fail")))
        // A failed navigation leaves the phone on the login page.
        assertFalse(p.currentPath != "pages/auth/login")
    }
}
