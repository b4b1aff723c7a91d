/*
 * Maps the PayWXService interface name to WXPayServiceImpl in the provider table the router passes
 * in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import net.dravator.pay.wx.WXPayServiceImpl

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_pay_wx` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // The group paywx is the path's first segment, and no extras are declared for this
        // provider.
        providers["com.dravator.basic.common.service.PayWXService"] =
                RouteMeta.build(RouteType.PROVIDER, WXPayServiceImpl::class.java, "/paywx/PayWXService", "paywx", null, -1, Int.MIN_VALUE)
    }
}
