// Stand-in for the uni-app x prompt module's option types (uts.sdk.modules.DCloudUniPrompt).
package uts.sdk.modules.DCloudUniPrompt

/**
 * Unlike the uni-app x type, this stub takes no success, fail or complete callbacks.
 */
open class ShowToastOptions(var title: String, var icon: String? = "success", var duration: Number? = 1500)

open class ShowModalOptions(var title: String? = null, var content: String? = null, var showCancel: Boolean? = true, var confirmText: String? = null, var cancelText: String? = null, var success: ((ShowModalResult) -> Unit)? = null, var fail: ((Any) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class ShowModalResult(var confirm: Boolean, var cancel: Boolean, var content: String? = null)
