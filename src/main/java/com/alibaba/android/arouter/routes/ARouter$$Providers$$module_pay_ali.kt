/*
 * Maps the PayAliService interface name to AlipayServiceImpl in the provider table the router
 * passes in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import net.dravator.pay.ali.AlipayServiceImpl

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_pay_ali` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // The class name AlipayServiceImpl does not match the key PayAliService, and the group
        // payali is the path's first segment.
        providers["com.dravator.basic.common.service.PayAliService"] =
                RouteMeta.build(RouteType.PROVIDER, AlipayServiceImpl::class.java, "/payali/PayAliService", "payali", null, -1, Int.MIN_VALUE)
    }
}
