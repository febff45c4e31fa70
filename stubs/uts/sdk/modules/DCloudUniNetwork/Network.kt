// Stand-in for the uni-app x network module's option types (uts.sdk.modules.DCloudUniNetwork).
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

/**
 * Unlike the uni-app x type, this stub has no withCredentials or firstIpv4 option.
 */
open class RequestOptions<T>(var url: String, var data: Any? = null, var header: UTSJSONObject? = null, var method: String? = "GET", var timeout: Number? = 60000, var success: ((RequestSuccess<T>) -> Unit)? = null, var fail: ((RequestFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class RequestSuccess<T>(var data: T?, var statusCode: Number, var header: Any? = null)
open class RequestFail(var errCode: Number, var errMsg: String) : UTSObject()
