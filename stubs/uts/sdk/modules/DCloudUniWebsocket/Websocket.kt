// Stand-in for the uni-app x WebSocket module's option and task types (uts.sdk.modules.DCloudUniWebsocket).
package uts.sdk.modules.DCloudUniWebsocket

open class ConnectSocketOptions(var url: String, var success: ((Any) -> Unit)? = null, var fail: ((Any) -> Unit)? = null)
open class SendSocketMessageOptions(var data: Any)
open class CloseSocketOptions(var code: Number? = 1000, var reason: String? = "")
open class OnSocketOpenCallbackResult(var header: Any? = null)
open class OnSocketMessageCallbackResult(var data: Any)
open class OnSocketErrorCallbackResult(var errMsg: String)
open class OnSocketCloseCallbackResult(var code: Number, var reason: String)

interface SocketTask {
    fun send(options: SendSocketMessageOptions)
    fun close(options: CloseSocketOptions)
    fun onOpen(callback: (OnSocketOpenCallbackResult) -> Unit)
    fun onMessage(callback: (OnSocketMessageCallbackResult) -> Unit)
    fun onError(callback: (OnSocketErrorCallbackResult) -> Unit)
    fun onClose(callback: (OnSocketCloseCallbackResult) -> Unit)
}
