/*
 * Maps the ConfigService interface name to ConfigServiceImpl in the provider table the router
 * passes in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.dravator.basic.dao.appConfig.ConfigServiceImpl

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_dao` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // The key is the interface's full name, while the route /dao/ConfigService in group dao
        // reaches the same class.
        providers["com.dravator.basic.common.service.ConfigService"] =
            RouteMeta.build(RouteType.PROVIDER, ConfigServiceImpl::class.java, "/dao/ConfigService", "dao", null, -1, Int.MIN_VALUE)
    }
}
