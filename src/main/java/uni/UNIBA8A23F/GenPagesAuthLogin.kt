/*
 * Builds the phone-number sign-in and sign-up page. A setup closure creates refs for the form
 * fields, the tab mode, two busy flags and an SMS resend countdown, then returns a render function
 * that draws the brand header, two tabs, the inputs and the footer links from that state. Taps on
 * the code and submit buttons pass through guards (busy flags and an 800 ms rapid-tap window)
 * before reaching handlers built from those refs. The two top-level async functions take the same
 * refs as parameters: one requests an SMS code and starts the countdown, the other validates the
 * form and calls login or SMS-code registration. On success the app moves to the index tab after
 * one second.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.extapi.hideKeyboard as uni_hideKeyboard
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.clearInterval
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import kotlin.reflect.KFunction

/**
 * Page component whose companion holds its styles, an empty props and emits setup, and the setup
 * function that creates all per-instance state.
 */
open class GenPagesAuthLogin : Page {
  constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
  }
  companion object {
    /**
     * Built once, on first access, by combining this page's rules from styles0 with the app-wide
     * GenApp.styles through _nCS.
     */
    val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
      _nCS(_uA(
        styles0
      ), _uA(
        GenApp.styles
      ));
    }
    /**
     * A getter, so every read builds a new map. Rules are grouped by class name and then by
     * selector condition. Entries under '.page.auth-login-page.dark ' apply once the root view
     * gets the dark class from isDark, and '.active' and '.disabled' entries follow the class
     * toggles set in the render function.
     */
    val styles0: Map<String, Map<String, Map<String, Any>>>
      get() {
        return _uM("page" to _uM(".auth-login-page" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f2f6f3"), ".auth-login-page.dark" to _uM("backgroundColor" to "#131a17")), "status-bar" to _uM("" to _uM("backgroundImage" to "linear-gradient(135deg, #2f5d50, #2f8f73)", "backgroundColor" to "rgba(0,0,0,0)"), ".page.auth-login-page.dark " to _uM("backgroundImage" to "linear-gradient(135deg, #1d2924, #2b3f36)", "backgroundColor" to "rgba(0,0,0,0)")), "content" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%"), ".page.auth-login-page.dark " to _uM("backgroundColor" to "#131a17")), "brand-section" to _uM("" to _uM("backgroundImage" to "linear-gradient(135deg, #2f5d50, #2f8f73)", "backgroundColor" to "rgba(0,0,0,0)", "paddingBottom" to "80rpx"), ".page.auth-login-page.dark " to _uM("backgroundImage" to "linear-gradient(135deg, #1d2924, #2b3f36)", "backgroundColor" to "rgba(0,0,0,0)")), "brand-bg" to _pS(_uM("alignItems" to "center", "paddingTop" to "60rpx", "paddingRight" to 0, "paddingBottom" to "40rpx", "paddingLeft" to 0)), "brand-logo" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "marginBottom" to "24rpx")), "brand-name" to _pS(_uM("fontSize" to "48rpx", "fontWeight" to "700", "color" to "#ffffff", "marginBottom" to "12rpx")), "brand-slogan" to _pS(_uM("fontSize" to "28rpx", "color" to "rgba(255,255,255,0.8)")), "form-section" to _uM("" to _uM("marginTop" to "-48rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx"), ".page.auth-login-page.dark " to _uM("backgroundColor" to "#131a17")), "form-card" to _uM("" to _uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "40rpx", "paddingRight" to "32rpx", "paddingBottom" to "40rpx", "paddingLeft" to "32rpx", "boxShadow" to "0 8rpx 32rpx rgba(0, 0, 0, 0.08)"), ".page.auth-login-page.dark " to _uM("backgroundColor" to "#1d2924")), "form-tabs" to _pS(_uM("flexDirection" to "row", "marginBottom" to "40rpx", "borderBottomWidth" to "2rpx", "borderBottomColor" to "#e5ece7", "borderBottomStyle" to "solid")), "form-tab" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "alignItems" to "center", "paddingBottom" to "20rpx", "borderBottomWidth" to "4rpx", "borderBottomColor" to "rgba(0,0,0,0)", "borderBottomStyle" to "solid"), ".active" to _uM("borderBottomColor" to "#2f5d50"), ".page.auth-login-page.dark .active" to _uM("borderBottomColor" to "#6f9a89")), "form-tab-text" to _uM("" to _uM("fontSize" to "30rpx", "color" to "#7f9287", "fontWeight" to "400"), ".active" to _uM("color" to "#2f5d50", "fontWeight" to "700"), ".page.auth-login-page.dark .active" to _uM("color" to "#e7f0eb"), ".page.auth-login-page.dark " to _uM("color" to "#7f9287")), "input-group" to _pS(_uM("marginBottom" to "24rpx")), "code-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "code-input-wrap" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "code-btn" to _uM("" to _uM("marginLeft" to "16rpx", "height" to "96rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#2f5d50", "alignItems" to "center", "justifyContent" to "center"), ".disabled" to _uM("opacity" to 0.6), ".page.auth-login-page.dark " to _uM("backgroundColor" to "#2f5d50")), "code-btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "24rpx", "fontWeight" to "700")), "input-wrap" to _uM("" to _uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#f2f6f3", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "height" to "96rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopColor" to "#e5e7eb", "borderRightColor" to "#e5e7eb", "borderBottomColor" to "#e5e7eb", "borderLeftColor" to "#e5e7eb", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid"), ".page.auth-login-page.dark " to _uM("backgroundColor" to "#1d2924", "borderTopColor" to "#36433d", "borderRightColor" to "#36433d", "borderBottomColor" to "#36433d", "borderLeftColor" to "#36433d")), "input-icon" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "marginRight" to "20rpx", "opacity" to 0.5)), "input-field" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#1f2b26", "height" to "96rpx"), ".page.auth-login-page.dark " to _uM("color" to "#e7f0eb")), "submit-btn" to _uM("" to _uM("backgroundImage" to "linear-gradient(135deg, #2f5d50, #2f8f73)", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "alignItems" to "center", "justifyContent" to "center", "height" to "96rpx", "marginTop" to "16rpx"), ".disabled" to _uM("opacity" to 0.6), ".page.auth-login-page.dark " to _uM("backgroundImage" to "linear-gradient(135deg, #2f5d50, #2f8f73)", "backgroundColor" to "rgba(0,0,0,0)")), "submit-btn-text" to _uM("" to _uM("fontSize" to "32rpx", "fontWeight" to "700", "color" to "#ffffff"), ".page.auth-login-page.dark " to _uM("color" to "#e7f0eb")), "divider" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "40rpx", "marginRight" to 0, "marginBottom" to "40rpx", "marginLeft" to 0)), "divider-line" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "2rpx", "backgroundColor" to "#e5e7eb")), "divider-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#7f9287", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx")), "social-login" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center")), "social-btn" to _uM("" to _uM("alignItems" to "center", "paddingTop" to "16rpx", "paddingRight" to "40rpx", "paddingBottom" to "16rpx", "paddingLeft" to "40rpx"), ".disabled" to _uM("opacity" to 0.6)), "social-btn-wx" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0, "borderTopWidth::after" to "medium", "borderRightWidth::after" to "medium", "borderBottomWidth::after" to "medium", "borderLeftWidth::after" to "medium", "borderTopStyle::after" to "none", "borderRightStyle::after" to "none", "borderBottomStyle::after" to "none", "borderLeftStyle::after" to "none", "borderTopColor::after" to "#000000", "borderRightColor::after" to "#000000", "borderBottomColor::after" to "#000000", "borderLeftColor::after" to "#000000")), "social-icon-wrap" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "backgroundColor" to "#e4efe8", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "12rpx")), "social-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx")), "social-label" to _uM("" to _uM("fontSize" to "24rpx", "color" to "#6d7f75"), ".page.auth-login-page.dark " to _uM("color" to "#7f9287")), "footer" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "flexWrap" to "wrap", "paddingTop" to "40rpx", "paddingRight" to "32rpx", "paddingBottom" to "40rpx", "paddingLeft" to "32rpx")), "footer-text" to _uM("" to _uM("fontSize" to "22rpx", "color" to "#7f9287"), ".page.auth-login-page.dark " to _uM("color" to "#7f9287")), "footer-link" to _pS(_uM("fontSize" to "22rpx", "color" to "#2f5d50")));
      }
    /**
     * No props, emits, injections or child components are declared, so the page runs only on its
     * own setup state.
     */
    var inheritAttrs = true;
    var inject: Map<String, Map<String, Any?>> = _uM();
    var emits: Map<String, Any?> = _uM();
    var props = _nP(_uM());
    var propsNeedCastKeys: UTSArray<String> = UTSArray();
    var components: Map<String, CreateVueComponent> = _uM();
    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    var setup: (__props: GenPagesAuthLogin) -> Any? = fun(__props): Any? {
      val __ins = getCurrentInstance()!!;
      val __renderer = __ins.proxy as GenPagesAuthLogin;
      __ins.renderCache;
      // Set on load from getStatusBarHeight and used as the pixel height of the status-bar spacer
      // view.
      val statusBarHeight = ref<Number>(0);
      // True shows the sign-in form. False adds the nickname, SMS code and confirmation inputs,
      // and switches the submit label and the password placeholder.
      val isLogin = ref(true);
      // isSubmitting turns true only after validation passes and is cleared in a finally block;
      // isSendingCode wraps the SMS request the same way.
      val isSubmitting = ref(false);
      val isSendingCode = ref(false);
      // Seconds left before another code can be requested. Any value above 0 disables the code
      // button visually and replaces its label.
      val resendSeconds = ref<Number>(0);
      // Re-evaluates whenever themeState.mode changes, and drives both the dark root class and the
      // choice of logo.
      val isDark = computed(fun(): Boolean {
        return themeState.mode == "dark";
      }
      );
      // Dark mode uses the light-named logo asset and light mode uses the dark-named one.
      val logoSrc = computed(fun(): String {
        if (isDark.value) {
          return "/static/brand/trademark-symbol-light.svg";
        }
        return "/static/brand/trademark-symbol-dark.svg";
      }
      );
      // Raw input values written by the input handlers. Phone and nickname are stored as typed,
      // while smsCode, password and confirmPassword are trimmed on each keystroke.
      val phone = ref("");
      val nickname = ref("");
      val smsCode = ref("");
      val password = ref("");
      val confirmPassword = ref("");
      // Each label is a computed over t(key). submitText and passwordPlaceholder also depend on
      // isLogin, so they change when the tab changes.
      val appName = computed(fun(): String {
        return t("app.name");
      }
      );
      val appTagline = computed(fun(): String {
        return t("app.tagline");
      }
      );
      val tabSignin = computed(fun(): String {
        return t("login.tab_signin");
      }
      );
      val tabSignup = computed(fun(): String {
        return t("login.tab_signup");
      }
      );
      val submitText = computed(fun(): String {
        return if (isLogin.value) {
          t("login.tab_signin");
        }
         else {
          t("login.tab_signup");
        }
        ;
      }
      );
      val phonePlaceholder = computed(fun(): String {
        return t("login.phone_placeholder");
      }
      );
      val nicknamePlaceholder = computed(fun(): String {
        return t("login.nickname_placeholder");
      }
      );
      val passwordPlaceholder = computed(fun(): String {
        return if (isLogin.value) {
          t("login.password_placeholder_signin");
        }
         else {
          t("login.password_placeholder_signup");
        }
        ;
      }
      );
      val confirmPasswordPlaceholder = computed(fun(): String {
        return t("login.confirm_password_placeholder");
      }
      );
      val agreementPrefix = computed(fun(): String {
        return t("login.agreement_prefix");
      }
      );
      val agreementJoin = computed(fun(): String {
        return t("login.agreement_join");
      }
      );
      val userAgreementText = computed(fun(): String {
        return t("settings.user_agreement");
      }
      );
      val privacyPolicyText = computed(fun(): String {
        return t("settings.privacy_policy");
      }
      );
      // -1 means no countdown interval is active; the >= 0 checks in the countdown and in onUnload
      // rely on this.
      var countdownTimerId: Number = -1;
      // A plain local because only onSubmit reads and writes it. Starting at 0 lets the first tap
      // pass isRapidTap.
      var lastSubmitAt: Number = 0;
      // Kept in an ObjectRef so the SMS handler, built outside this closure, can read and update a
      // timestamp that persists between taps.
      val lastSendCodeAt = kotlin.jvm.internal.Ref.ObjectRef<Number>();
      lastSendCodeAt.element = 0;
      fun gen_tr_fn(s: String): String {
        return t(s);
      }
      // References like this one let the top-level helpers receive t and the normalizers as
      // KFunction parameters, which they cast back to (String) -> String before calling.
      val tr = ::gen_tr_fn;
      fun gen_normalizePasswordText_fn(text: String): String {
        // Trims outer whitespace, then deletes every carriage return anywhere in the text. For
        // example, ' ab\rc ' becomes 'ab\rc' and then 'abc'.
        return text.trim().replace(UTSRegExp("\\r", "g"), "");
      }
      val normalizePasswordText = ::gen_normalizePasswordText_fn;
      fun gen_normalizeSmsCodeText_fn(text: String): String {
        // Deletes every non-digit, then trims. For example, '12 34a' becomes '1234'. Input with no
        // digits yields an empty string, which sign-up rejects.
        return text.replace(UTSRegExp("\\D", "g"), "").trim();
      }
      val normalizeSmsCodeText = ::gen_normalizeSmsCodeText_fn;
      fun gen_refreshTheme_fn() {}
      val refreshTheme = ::gen_refreshTheme_fn;
      onLoad(fun(options: OnLoadOptions) {
        // The status bar height is read only once, on load; onShow re-runs only refreshTheme.
        statusBarHeight.value = getStatusBarHeight();
        refreshTheme();
      }
      );
      onShow(fun() {
        refreshTheme();
      }
      );
      onUnload(fun() {
        // Stops a running countdown when the page unloads, so the interval callback stops writing
        // to resendSeconds after the page is gone.
        if (countdownTimerId >= 0) {
          clearInterval(countdownTimerId);
          countdownTimerId = -1;
        }
      }
      );
      // Counts resendSeconds down once per second. With seconds = 3 the label shows 3s, then 2s
      // after the first tick and 1s after the second; the third tick sets 0 and stops the
      // interval, about three seconds after the start. Zero or negative input changes nothing.
      fun gen_startResendCountdown_fn(seconds: Number) {
        if (seconds <= 0) {
          return;
        }
        resendSeconds.value = seconds;
        // Clearing any earlier interval first keeps a single timer running, so a second call
        // restarts the count instead of decrementing twice per second.
        if (countdownTimerId >= 0) {
          clearInterval(countdownTimerId);
        }
        countdownTimerId = setInterval(fun(){
          // Stopping at <= 1 rather than at 0 lets the tick that reaches zero also clear the timer
          // in the same step.
          if (resendSeconds.value <= 1) {
            resendSeconds.value = 0;
            if (countdownTimerId >= 0) {
              clearInterval(countdownTimerId);
              countdownTimerId = -1;
            }
            return;
          }
          resendSeconds.value = resendSeconds.value - 1;
        }
        , 1000);
      }
      val startResendCountdown = ::gen_startResendCountdown_fn;
      // Both handlers are built with the refs and helper references they use, so they change the
      // same state the template reads.
      val onSendSmsCode = GenPagesAuthLoginOnSendSmsCode(isLogin, isSendingCode, resendSeconds, lastSendCodeAt, phone, tr, startResendCountdown);
      val performSubmit = GenPagesAuthLoginPerformSubmit(phone, tr, isLogin, nickname, normalizeSmsCodeText, smsCode, normalizePasswordText, password, confirmPassword, isSubmitting);
      fun gen_onSubmit_fn() {
        // Drops the tap while a submission is in flight or within 800 ms of the last accepted tap.
        // The timestamp is recorded before the 80 ms delay because isSubmitting turns true only
        // inside the submit logic after validation. Without it, a quick second tap during that gap
        // would queue a second submit.
        if (isSubmitting.value || isRapidTap(lastSubmitAt)) {
          return;
        }
        lastSubmitAt = Date.now();
        // Hiding the keyboard is best-effort: an exception here is swallowed, and the submit still
        // goes ahead.
        try {
          uni_hideKeyboard(null);
        }
         catch (e: Throwable) {
        }
        // The submission runs on an 80 ms timer after the keyboard call rather than inside the tap
        // handler.
        setTimeout(fun(){
          performSubmit();
        }
        , 80);
      }
      val onSubmit = ::gen_onSubmit_fn;
      fun gen_openAgreement_fn() {
        // The footer links open the agreement and privacy pages by route through navigateToSafe.
        navigateToSafe("/pages/profile/user_agreement");
      }
      val openAgreement = ::gen_openAgreement_fn;
      fun gen_openPrivacy_fn() {
        navigateToSafe("/pages/profile/privacy_policy");
      }
      val openPrivacy = ::gen_openPrivacy_fn;
      return fun(): Any? {
        // The root view takes the dark class from isDark. Every value read here through unref is
        // reactive, so a change to it re-renders the tree.
        return _cE("view", _uM("class" to _nC(_uA("page auth-login-page", _uM("dark" to unref(isDark))))), _uA(
          _cE("view", _uM("style" to _nS(_uM("height" to (unref(statusBarHeight) + "px"))), "class" to "status-bar"), null, 4),
          _cE("scroll-view", _uM("class" to "content", "scroll-y" to "true"), _uA(
            _cE("view", _uM("class" to "brand-section"), _uA(
              _cE("view", _uM("class" to "brand-bg"), _uA(
                _cE("image", _uM("class" to "brand-logo", "src" to unref(logoSrc), "mode" to "aspectFit"), null, 8, _uA("src")),
                _cE("text", _uM("class" to "brand-name"), _tD(unref(appName)), 1),
                _cE("text", _uM("class" to "brand-slogan"), _tD(unref(appTagline)), 1)
              ))
            )),
            _cE("view", _uM("class" to "form-section"), _uA(
              _cE("view", _uM("class" to "form-card"), _uA(
                _cE("view", _uM("class" to "form-tabs"), _uA(
                  _cE("view", _uM("class" to _nC(_uA("form-tab", _uM("active" to unref(isLogin)))), "onClick" to fun(){
                    // Switching tabs only flips isLogin. Typed values stay in their refs, and the
                    // submit checks read the nickname, code and confirmation only in sign-up mode.
                    isLogin.value = true;
                  }
                  ), _uA(
                    _cE("text", _uM("class" to _nC(_uA("form-tab-text", _uM("active" to unref(isLogin))))), _tD(unref(tabSignin)), 3)
                  ), 10, _uA("onClick")),
                  _cE("view", _uM("class" to _nC(_uA("form-tab", _uM("active" to !unref(isLogin)))), "onClick" to fun(){
                    isLogin.value = false;
                  }
                  ), _uA(
                    _cE("text", _uM("class" to _nC(_uA("form-tab-text", _uM("active" to !unref(isLogin))))), _tD(unref(tabSignup)), 3)
                  ), 10, _uA("onClick"))
                )),
                _cE("view", _uM("class" to "input-group"), _uA(
                  _cE("view", _uM("class" to "input-wrap"), _uA(
                    _cE("image", _uM("class" to "input-icon", "src" to "/static/icons/smartphone.svg", "mode" to "aspectFit")),
                    _cE("input", _uM("class" to "input-field", "type" to "number", "modelValue" to unref(phone), "onInput" to fun(event: UniInputEvent){
                      // Phone is stored as typed. maxlength 11 caps its length, and both the
                      // send-code and submit paths trim it before checking the format.
                      trySetRefValue(phone, event.detail.value);
                    }
                    , "placeholder" to unref(phonePlaceholder), "maxlength" to "11"), null, 40, _uA("modelValue", "placeholder"))
                  ))
                )),
                if (isTrue(!unref(isLogin))) {
                  // The nickname group exists only in sign-up mode. The keys 0, 1 and 2 tell the
                  // three conditional groups apart.
                  _cE("view", _uM("key" to 0, "class" to "input-group"), _uA(
                    _cE("view", _uM("class" to "input-wrap"), _uA(
                      _cE("image", _uM("class" to "input-icon", "src" to "/static/icons/user.svg", "mode" to "aspectFit")),
                      _cE("input", _uM("class" to "input-field", "type" to "text", "modelValue" to unref(nickname), "onInput" to fun(event: UniInputEvent){
                        trySetRefValue(nickname, event.detail.value);
                      }
                      , "placeholder" to unref(nicknamePlaceholder), "maxlength" to "20"), null, 40, _uA("modelValue", "placeholder"))
                    ))
                  ));
                } else {
                  // When the group is hidden, a v-if comment node takes its place, so the sibling
                  // list has the same length in both modes.
                  _cC("v-if", true);
                }
                ,
                if (isTrue(!unref(isLogin))) {
                  _cE("view", _uM("key" to 1, "class" to "input-group"), _uA(
                    _cE("view", _uM("class" to "code-row"), _uA(
                      _cE("view", _uM("class" to "input-wrap code-input-wrap"), _uA(
                        _cE("image", _uM("class" to "input-icon", "src" to "/static/icons/shield.svg", "mode" to "aspectFit")),
                        _cE("input", _uM("class" to "input-field", "type" to "text", "modelValue" to unref(smsCode), "onInput" to fun(event: UniInputEvent){
                          // The code is trimmed here, and the submit path also strips any
                          // non-digit before using it.
                          trySetRefValue(smsCode, event.detail.value.trim());
                        }
                        , "placeholder" to "请输入短信验证码", "maxlength" to "8"), null, 40, _uA("modelValue"))
                      )),
                      _cE("view", _uM("class" to _nC(_uA("code-btn", _uM("disabled" to (unref(isSendingCode) || unref(resendSeconds) > 0)))), "onClick" to withModifiers(onSendSmsCode, _uA("stop"))), _uA(
                        _cE("text", _uM("class" to "code-btn-text"), _tD(if (unref(resendSeconds) > 0) {
                          // A running countdown takes first place in the label (resendSeconds 45
                          // shows '45s'), then the sending label while a request is in flight,
                          // else the default label. The disabled class only changes the look; the
                          // handler repeats the same checks.
                          unref(resendSeconds).toString(10) + "s";
                        } else {
                          if (unref(isSendingCode)) {
                            "发送中";
                          } else {
                            "发送验证码";
                          }
                        }
                        ), 1)
                      ), 2)
                    ))
                  ));
                } else {
                  _cC("v-if", true);
                }
                ,
                _cE("view", _uM("class" to "input-group"), _uA(
                  _cE("view", _uM("class" to "input-wrap"), _uA(
                    _cE("image", _uM("class" to "input-icon", "src" to "/static/icons/shield.svg", "mode" to "aspectFit")),
                    _cE("input", _uM("class" to "input-field", "password" to true, "modelValue" to unref(password), "onInput" to fun(event: UniInputEvent){
                      // Trimmed on each input. The submit path trims again and removes carriage
                      // returns before it measures the length.
                      trySetRefValue(password, event.detail.value.trim());
                    }
                    , "placeholder" to unref(passwordPlaceholder), "maxlength" to "32"), null, 40, _uA("modelValue", "placeholder"))
                  ))
                )),
                if (isTrue(!unref(isLogin))) {
                  _cE("view", _uM("key" to 2, "class" to "input-group"), _uA(
                    _cE("view", _uM("class" to "input-wrap"), _uA(
                      _cE("image", _uM("class" to "input-icon", "src" to "/static/icons/shield.svg", "mode" to "aspectFit")),
                      _cE("input", _uM("class" to "input-field", "password" to true, "modelValue" to unref(confirmPassword), "onInput" to fun(event: UniInputEvent){
                        // The confirmation is compared with the password only in sign-up mode.
                        trySetRefValue(confirmPassword, event.detail.value.trim());
                      }
                      , "placeholder" to unref(confirmPasswordPlaceholder), "maxlength" to "32"), null, 40, _uA("modelValue", "placeholder"))
                    ))
                  ));
                } else {
                  _cC("v-if", true);
                }
                ,
                _cE("view", _uM("class" to _nC(_uA("submit-btn", _uM("disabled" to unref(isSubmitting)))), "onClick" to withModifiers(onSubmit, _uA("stop"))), _uA(
                  _cE("text", _uM("class" to "submit-btn-text"), _tD(unref(submitText)), 1)
                ), 2)
              ))
            )),
            _cE("view", _uM("class" to "footer"), _uA(
              _cE("text", _uM("class" to "footer-text"), _tD(unref(agreementPrefix)), 1),
              _cE("text", _uM("class" to "footer-link", "onClick" to openAgreement), _tD(unref(userAgreementText)), 1),
              _cE("text", _uM("class" to "footer-text"), _tD(unref(agreementJoin)), 1),
              _cE("text", _uM("class" to "footer-link", "onClick" to openPrivacy), _tD(unref(privacyPolicyText)), 1)
            ))
          ))
        ), 2);
      }
      ;
    }
    ;
  }
}
// True when the previous tap happened less than windowMs ago.
fun isRapidTap(lastAtMs: Number, windowMs: Number = 800): Boolean {
  val now = Date.now();
  // A lastAtMs of 0 never counts as rapid, so the first tap always passes. For example, with the
  // last tap at 10000 and now at 10500, the gap of 500 is under 800, so this returns true; at
  // 10900 the gap is 900 and the tap is allowed.
  return lastAtMs > 0 && (now - lastAtMs) < windowMs;
}
/**
 * Requests a sign-up SMS code for the entered phone. It returns at once in sign-in mode, while a
 * request or countdown is active, or inside the rapid-tap window. Otherwise it validates the
 * number, sends the request and starts the resend countdown if the request succeeds.
 */
fun setupOnSendSmsCodeFn(isLogin: Ref<Boolean>, isSendingCode: Ref<Boolean>, resendSeconds: Ref<Number>, lastSendCodeAt: kotlin.jvm.internal.Ref.ObjectRef<Number>, phone: Ref<String>, tr: KFunction<String>, startResendCountdown: KFunction<Unit>): UTSPromise<Unit> {
  return wrapUTSPromise(suspend w@{
    if (isLogin.value) {
      return@w;
    }
    if (isSendingCode.value || resendSeconds.value > 0) {
      return@w;
    }
    if (isRapidTap(lastSendCodeAt.element)) {
      return@w;
    }
    // The timestamp is taken before the phone is validated, so a tap rejected for a bad number
    // also starts a new 800 ms window.
    lastSendCodeAt.element = Date.now();
    val mobile = phone.value.trim();
    // Accepts exactly 11 digits that start with 1 and whose second digit is 3 to 9. '13800001111'
    // passes, '12345678901' fails on the second digit, and a 10-digit number fails on length.
    if (!UTSRegExp("^1[3-9]\\d{9}$", "").test(mobile)) {
      uni_showToast(ShowToastOptions(title = (tr as (String) -> String)("login.invalid_phone"), icon = "none"));
      return@w;
    }
    // Set only after validation, so a bad number never shows the sending label.
    isSendingCode.value = true;
    try {
      val res = await(sendRegisterSmsCode(mobile));
      // A null or non-ok response shows nothing here and starts no countdown. The finally block
      // still clears isSendingCode, so the button works again.
      if (res != null && res.ok) {
        // A positive retry_after from the response sets the countdown (60 gives 60 seconds); zero
        // or a negative value falls back to 120 seconds.
        val retryAfter: Number = if (res.retry_after > 0) {
          res.retry_after;
        } else {
          120;
        }
        (startResendCountdown as (Number) -> Unit)(retryAfter);
        // When the response carries dev_code, it is added to the toast text; a null dev_code
        // counts as absent.
        val devCode = res.dev_code ?: "";
        val tip = if (devCode != "") {
          "验证码已发送（开发码:" + devCode + "）";
        } else {
          "验证码已发送";
        }
        uni_showToast(ShowToastOptions(title = tip, icon = "none"));
      }
    }
     finally {
      // Runs after success, failure or a thrown error, so the button never stays stuck in the
      // sending state.
      isSendingCode.value = false;
    }
  }
  );
}
// Checks run in this order: phone, then nickname length and SMS code (sign-up only), then
// password length, then the confirmation (sign-up only). Only the first failure shows a toast.
fun setupPerformSubmitFn(phone: Ref<String>, tr: KFunction<String>, isLogin: Ref<Boolean>, nickname: Ref<String>, normalizeSmsCodeText: KFunction<String>, smsCode: Ref<String>, normalizePasswordText: KFunction<String>, password: Ref<String>, confirmPassword: Ref<String>, isSubmitting: Ref<Boolean>): UTSPromise<Unit> {
  return wrapUTSPromise(suspend w@{
    // Values are read from the refs when this runs, not when the button was tapped.
    val mobile = phone.value.trim();
    if (!UTSRegExp("^1[3-9]\\d{9}$", "").test(mobile)) {
      uni_showToast(ShowToastOptions(title = (tr as (String) -> String)("login.invalid_phone"), icon = "none"));
      return@w;
    }
    // The 20-character limit matches the nickname input's maxlength, and sign-in skips this check.
    if (!isLogin.value && nickname.value.trim().length > 20) {
      uni_showToast(ShowToastOptions(title = (tr as (String) -> String)("login.nickname_too_long"), icon = "none"));
      return@w;
    }
    // The code is normalized in both modes, but only sign-up requires it to be non-empty and sends
    // it.
    var code = (normalizeSmsCodeText as (String) -> String)(smsCode.value);
    if (!isLogin.value && code == "") {
      uni_showToast(ShowToastOptions(title = "请输入短信验证码", icon = "none"));
      return@w;
    }
    var nextPassword = (normalizePasswordText as (String) -> String)(password.value);
    val nextConfirmPassword = (normalizePasswordText as (String) -> String)(confirmPassword.value);
    // Length is measured after normalization, so ' 12345 ' counts as 5 characters and is rejected
    // in either mode.
    if (nextPassword.length < 6) {
      uni_showToast(ShowToastOptions(title = (tr as (String) -> String)("login.password_too_short"), icon = "none"));
      return@w;
    }
    // A mismatched confirmation stops sign-up with a toast, and no request is sent.
    if (!isLogin.value && nextPassword != nextConfirmPassword) {
      // Logs only the two lengths, not the password text.
      console.log("[auth.register] password mismatch, len=" + nextPassword.length + ", confirm_len=" + nextConfirmPassword.length);
      uni_showToast(ShowToastOptions(title = (tr as (String) -> String)("login.password_mismatch"), icon = "none"));
      return@w;
    }
    // Set only after every check has passed, so a failed check leaves the button enabled.
    isSubmitting.value = true;
    try {
      // Sign-in sends the phone and password. Sign-up sends the nickname, phone, normalized code
      // and password. Each time, the phone is trimmed again from the ref.
      val result = if (isLogin.value) {
        await(login(LoginParams(phone.value.trim(), nextPassword)));
      }
       else {
        await(registerWithSmsCode(RegisterByCodeParams(nickname.value.trim(), phone.value.trim(), code, nextPassword)));
      }
      // A non-empty notice in the result takes the place of the translated success text.
      if (result.success) {
        uni_showToast(ShowToastOptions(title = if (result.notice != "") {
          result.notice;
        }
         else {
          if (isLogin.value) {
            (tr as (String) -> String)("login.signin_success");
          } else {
            (tr as (String) -> String)("login.signup_success");
          }
        }
        , icon = "success"));
        // After one second the app switches to the index tab. If switchTab fails, it relaunches at
        // the same route, and a relaunch failure is only logged.
        setTimeout(fun(){
          uni_switchTab(SwitchTabOptions(url = "/pages/index/index", fail = fun(err){
            console.log("[auth.login] switchTab fail=" + JSON.stringify(err));
            uni_reLaunch(ReLaunchOptions(url = "/pages/index/index", fail = fun(err){
              console.log("[auth.login] reLaunch fail=" + JSON.stringify(err));
            }
            ));
          }
          ));
        }
        , 1000);
      } else if (result.notice == "") {
        // A failure that carries a non-empty notice shows no toast from this function; only an
        // empty notice brings up the generic failure message for the current mode.
        uni_showToast(ShowToastOptions(title = if (isLogin.value) {
          "登录失败，请重试";
        } else {
          "注册失败，请重试";
        }
        , icon = "none"));
      }
    }
     catch (e: Throwable) {
    }
     finally {
      // Cleared in every outcome, including a thrown error, so the submit button returns to its
      // enabled look.
      isSubmitting.value = false;
    }
  }
  );
}
