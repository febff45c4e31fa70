// Stand-in for the uni-app x API functions (io.dcloud.uniapp.extapi): toast, navigation, storage,
// events and keyboard go to the phone host; request is real HTTP (java.net.http), its callbacks
// run on the UI loop.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateSuccess
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UILoop
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.jsNumber
import io.dcloud.uts.toJsString
import standin.phone.Phone
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.framework.extapi.UniError
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

fun showToast(options: ShowToastOptions) = Phone.current.toast(options.title)
fun hideKeyboard(options: Any?) {}

fun navigateTo(options: NavigateToOptions) = Phone.current.navigate("navigateTo", options.url, options.success, options.fail)
fun reLaunch(options: ReLaunchOptions) = Phone.current.navigate("reLaunch", options.url, options.success, options.fail)
fun switchTab(options: SwitchTabOptions) = Phone.current.navigate("switchTab", options.url, options.success, options.fail)

fun getStorageSync(key: String): Any? = Phone.current.storage.get(key)
fun setStorageSync(key: String, value: Any?) = Phone.current.storage.set(key, value)
fun removeStorageSync(key: String) = Phone.current.storage.remove(key)

private val http: HttpClient by lazy { HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build() }

/** Sends the request; a JSON body is parsed into UTSJSONObject / UTSArray values as data. */
@Suppress("UNCHECKED_CAST")
fun <T> request(options: RequestOptions<T>): Any? {
    val method = (options.method ?: "GET").uppercase()
    val body = when (val d = options.data) { null -> null; is String -> d; else -> JSON.stringify(d) }
    val builder = HttpRequest.newBuilder(URI.create(options.url)).timeout(Duration.ofMillis((options.timeout ?: 60000).toLong()))
    builder.header("Content-Type", "application/json")
    options.header?.let { h -> for (k in h.keys()) builder.header(k, toJsString(h[k])) }
    builder.method(method, if (body == null || method == "GET") HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
    val done = UILoop.beginIo()
    http.sendAsync(builder.build(), HttpResponse.BodyHandlers.ofString()).whenComplete { res, err ->
        done {
            if (err != null || res == null) {
                val fail = RequestFail(600009, "request:fail " + (err?.message ?: "no response"))
                options.fail?.invoke(fail); options.complete?.invoke(fail)
            } else {
                val data = JSON.parse(res.body()) ?: res.body()
                val ok = RequestSuccess(data as T?, res.statusCode(), UTSJSONObject())
                options.success?.invoke(ok); options.complete?.invoke(ok)
            }
        }
    }
    return null
}

class GetWindowInfoResult(val statusBarHeight: Number, val windowWidth: Number, val windowHeight: Number)
fun getWindowInfo(): GetWindowInfoResult = GetWindowInfoResult(24, 390, 844)

fun setNavigationBarColor(options: io.dcloud.uniapp.framework.extapi.SetNavigationBarColorOptions) { Phone.current.navigationBarColor = options.backgroundColor }

/** The app-wide event bus: `$emit` calls every `$on` handler of the event, in order. */
fun `$emit`(event: String, vararg args: Any?) = Phone.current.emit(event, args.toList())
fun `$on`(event: String, handler: Function<*>) = Phone.current.on(event, handler)
fun `$off`(event: String, handler: Function<*>? = null) = Phone.current.off(event, handler)

/** Closes the top page, as the phone's back gesture does; at the first page it fails. */
fun navigateBack(options: NavigateBackOptions) = UILoop.post {
    if (Phone.current.stack.size > 1) {
        Phone.current.back()
        options.success?.invoke(NavigateSuccess("navigateBack:ok"))
    } else {
        options.fail?.invoke(UniError("uni-navigateBack", 4, "navigateBack:fail cannot navigate back at first page"))
    }
}

/** Shows the modal on the phone; the `modal ok|cancel` gesture answers it. */
fun showModal(options: ShowModalOptions) = Phone.current.showModal((options.title ?: "") + " / " + (options.content ?: "")) { ok ->
    val res = ShowModalResult(ok, !ok)
    options.success?.invoke(res)
    options.complete?.invoke(res)
}

class GetAppBaseInfoResult(val appName: String, val appVersion: String)
/** The app's own config, as the start handed it to the phone. */
fun getAppBaseInfo(): GetAppBaseInfoResult = Phone.current.config!!.let { GetAppBaseInfoResult(it.name, it.versionName) }

class GetStorageInfoResult(val keys: UTSArray<String>, val currentSize: Number)
/** What storage holds: its keys and its size in KB. */
fun getStorageInfoSync(): GetStorageInfoResult = GetStorageInfoResult(UTSArray(Phone.current.storage.keys()), jsNumber(Phone.current.storage.bytes() / 1024.0))
