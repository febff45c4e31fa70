// Stand-in for the uni-app x navigation option types (io.dcloud.uniapp.framework.extapi).
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uts.UTSObject

/** What a failed call hands to its fail callback. */
open class UniError(var errSubject: String, var errCode: Number, var errMsg: String) : UTSObject()
open class NavigateSuccess(var errMsg: String) : UTSObject()

open class NavigateToOptions(var url: String, var success: ((NavigateSuccess) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class NavigateBackOptions(var delta: Number? = 1, var success: ((NavigateSuccess) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class ReLaunchOptions(var url: String, var success: ((NavigateSuccess) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class SwitchTabOptions(var url: String, var success: ((NavigateSuccess) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
/**
 * Only the two colors here, while uni-app x's options also take success, fail and complete
 * callbacks.
 */
open class SetNavigationBarColorOptions(var frontColor: String, var backgroundColor: String)
