// Stand-in for the uni-app x WebSocket module's option and task types (uts.sdk.modules.DCloudUniWebsocket).
package uts.sdk.modules.DCloudUniWebsocket

/**
 * This stub takes only url; uni-app x also accepts header, protocols and success, fail and
 * complete callbacks.
 */
open class ConnectSocketOptions(var url: String)
open class SendSocketMessageOptions(var data: Any)
open class CloseSocketOptions(var code: Number? = 1000, var reason: String? = "")
open class OnSocketOpenCallbackResult
open class OnSocketMessageCallbackResult(var data: Any)
open class OnSocketErrorCallbackResult(var errMsg: String)
open class OnSocketCloseCallbackResult

interface SocketTask {
    fun send(options: SendSocketMessageOptions)
    fun close(options: CloseSocketOptions)
    fun onOpen(callback: (OnSocketOpenCallbackResult) -> Unit)
    fun onMessage(callback: (OnSocketMessageCallbackResult) -> Unit)
    fun onError(callback: (OnSocketErrorCallbackResult) -> Unit)
    fun onClose(callback: (OnSocketCloseCallbackResult) -> Unit)
}
