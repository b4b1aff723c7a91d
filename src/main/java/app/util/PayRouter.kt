/*
 * Opens payment screens through a service that ARouter looks up. If no service is registered,
 * navigation yields null and the ?. call does nothing.
 */
package app.util

import account.AccountManager
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.service.XuanChengService
import org.json.JSONObject

object PayRouter {
    fun openService(context: Context, service: Any?) {
        ARouter.getInstance().navigation(XuanChengService::class.java)
            ?.openService(context, service)
    }

    fun openOrder(context: Context, service: JSONObject?) {
        // A missing JSON object or key gives an empty string. For example, {"orderNum":"42"}
        // yields codeType "" and orderNum "42". userId is read from the logged-in account in every
        // case.
        var codeType = if (service != null && service.has("codeType")) service.optString("codeType" ) else ""
        var userId = AccountManager.getInstance().getUserId()
        var orderNum = if (service != null && service.has("orderNum" )) service.optString("orderNum" ) else ""
        ARouter.getInstance().navigation(XuanChengService::class.java)
            ?.openPayCode(context, codeType, userId, orderNum)
    }
}
