/*
 * Maps the OneLoginService interface name to OneLoginServiceImpl in the provider table the router
 * passes in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import net.dravator.onelogin.OneLoginServiceImpl

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_onelogin` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // The path /onelogin/service/OneLoginService has three segments, and the group onelogin is
        // the first of them.
        providers["com.dravator.basic.common.service.OneLoginService"] =
                RouteMeta.build(RouteType.PROVIDER, OneLoginServiceImpl::class.java, "/onelogin/service/OneLoginService", "onelogin", null, -1, Int.MIN_VALUE)
    }
}
