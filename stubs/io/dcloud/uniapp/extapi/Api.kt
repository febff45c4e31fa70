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
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.framework.extapi.UniError
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/**
 * Only the title reaches the phone here; icon and duration are ignored, unlike uni.showToast.
 */
fun showToast(options: ShowToastOptions) = Phone.current.toast(options.title)
/**
 * Does nothing in this stub, while uni.hideKeyboard hides the soft keyboard.
 */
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
    // For GET the data is dropped here, whereas uni.request puts it in the URL's query string.
    builder.method(method, if (body == null || method == "GET") HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
    val done = UILoop.beginIo()
    http.sendAsync(builder.build(), HttpResponse.BodyHandlers.ofString()).whenComplete { res, err ->
        done {
            if (err != null || res == null) {
                val fail = RequestFail(600009, "request:fail " + (err?.message ?: "no response"))
                options.fail?.invoke(fail); options.complete?.invoke(fail)
            } else {
                val data = JSON.parse(res.body()) ?: res.body()
                // Response headers are always empty here, while uni.request passes the server's
                // headers.
                val ok = RequestSuccess(data as T?, res.statusCode(), UTSJSONObject())
                options.success?.invoke(ok); options.complete?.invoke(ok)
            }
        }
    }
    // Returns null, where uni.request returns a RequestTask.
    return null
}

class GetWindowInfoResult(val statusBarHeight: Number, val windowWidth: Number, val windowHeight: Number)
/**
 * Always the same sizes here, while uni-app reports the device's real window.
 */
fun getWindowInfo(): GetWindowInfoResult = GetWindowInfoResult(24, 390, 844)

/**
 * Only the background color is kept; frontColor is ignored.
 */
fun setNavigationBarColor(options: io.dcloud.uniapp.framework.extapi.SetNavigationBarColorOptions) { Phone.current.navigationBarColor = options.backgroundColor }

/** The app-wide event bus: `$emit` calls every `$on` handler of the event, in order. */
fun `$emit`(event: String, vararg args: Any?) = Phone.current.emit(event, args.toList())
fun `$on`(event: String, handler: Function<*>) = Phone.current.on(event, handler)
fun `$off`(event: String, handler: Function<*>? = null) = Phone.current.off(event, handler)

/** Shows the modal on the phone; its answer ("modal ok" / "modal cancel") goes to success. */
fun showModal(options: uts.sdk.modules.DCloudUniPrompt.ShowModalOptions) = Phone.current.showModal(options)

/** A real WebSocket client (java.net.http); its callbacks run on the UI loop, which waits for the socket until it closes. */
fun connectSocket(options: uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions): uts.sdk.modules.DCloudUniWebsocket.SocketTask = JdkSocketTask(options)

class JdkSocketTask(options: uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions) : uts.sdk.modules.DCloudUniWebsocket.SocketTask, java.net.http.WebSocket.Listener {
    private val done = UILoop.beginIo()
    private var ws: java.net.http.WebSocket? = null
    private var finished = false
    private val ended = java.util.concurrent.atomic.AtomicBoolean(false)
    private val text = StringBuilder()
    private var onOpen: (uts.sdk.modules.DCloudUniWebsocket.OnSocketOpenCallbackResult) -> Unit = {}
    private var onMessage: (uts.sdk.modules.DCloudUniWebsocket.OnSocketMessageCallbackResult) -> Unit = {}
    private var onError: (uts.sdk.modules.DCloudUniWebsocket.OnSocketErrorCallbackResult) -> Unit = {}
    private var onClose: (uts.sdk.modules.DCloudUniWebsocket.OnSocketCloseCallbackResult) -> Unit = {}

    init {
        http.newWebSocketBuilder().buildAsync(URI.create(options.url), this).whenComplete { w, err ->
            if (err != null) UILoop.post { fail(err) } else UILoop.post { ws = w; onOpen(uts.sdk.modules.DCloudUniWebsocket.OnSocketOpenCallbackResult()) }
        }
    }

    /** Ends the socket on the loop once: its last callback, then the loop no longer waits for it. */
    private fun finish(last: () -> Unit) { if (ended.compareAndSet(false, true)) done { finished = true; last() } }
    private fun fail(err: Throwable?) = finish { onError(uts.sdk.modules.DCloudUniWebsocket.OnSocketErrorCallbackResult(err?.message ?: "socket error")) }

    override fun onText(webSocket: java.net.http.WebSocket, data: CharSequence, last: Boolean): java.util.concurrent.CompletionStage<*>? {
        text.append(data)
        if (last) { val message = text.toString(); text.setLength(0); UILoop.post { if (!finished) onMessage(uts.sdk.modules.DCloudUniWebsocket.OnSocketMessageCallbackResult(message)) } }
        webSocket.request(1)
        return null
    }
    override fun onClose(webSocket: java.net.http.WebSocket, statusCode: Int, reason: String): java.util.concurrent.CompletionStage<*>? {
        finish { onClose(uts.sdk.modules.DCloudUniWebsocket.OnSocketCloseCallbackResult()) }
        return null
    }
    override fun onError(webSocket: java.net.http.WebSocket, error: Throwable) = fail(error)

    override fun send(options: uts.sdk.modules.DCloudUniWebsocket.SendSocketMessageOptions) { ws?.sendText(toJsString(options.data), true) }
    override fun close(options: uts.sdk.modules.DCloudUniWebsocket.CloseSocketOptions) {
        ws?.sendClose(options.code?.toInt() ?: 1000, options.reason ?: "")?.whenComplete { _, _ -> ws?.abort() }
        finish { onClose(uts.sdk.modules.DCloudUniWebsocket.OnSocketCloseCallbackResult()) }
    }
    override fun onOpen(callback: (uts.sdk.modules.DCloudUniWebsocket.OnSocketOpenCallbackResult) -> Unit) { onOpen = callback }
    override fun onMessage(callback: (uts.sdk.modules.DCloudUniWebsocket.OnSocketMessageCallbackResult) -> Unit) { onMessage = callback }
    override fun onError(callback: (uts.sdk.modules.DCloudUniWebsocket.OnSocketErrorCallbackResult) -> Unit) { onError = callback }
    override fun onClose(callback: (uts.sdk.modules.DCloudUniWebsocket.OnSocketCloseCallbackResult) -> Unit) { onClose = callback }
}

/** Closes the top page, as the phone's back gesture does; at the first page it fails. */
fun navigateBack(options: NavigateBackOptions? = null) = UILoop.post {
    if (Phone.current.stack.size > 1) {
        Phone.current.back()
        options?.success?.invoke(NavigateSuccess("navigateBack:ok"))
    } else {
        options?.fail?.invoke(UniError("uni-navigateBack", 4, "navigateBack:fail cannot navigate back at first page"))
    }
}

class GetAppBaseInfoResult(val appName: String, val appVersion: String)
/** The app's own config, as the start handed it to the phone. */
fun getAppBaseInfo(): GetAppBaseInfoResult = Phone.current.config!!.let { GetAppBaseInfoResult(it.name, it.versionName) }

class GetStorageInfoResult(val keys: UTSArray<String>, val currentSize: Number)
/** What storage holds: its keys and its size in KB. */
fun getStorageInfoSync(): GetStorageInfoResult = GetStorageInfoResult(UTSArray(Phone.current.storage.keys()), jsNumber(Phone.current.storage.bytes() / 1024.0))
