/*
 * Maps the SystemLocationService interface name to SystemLocationServiceImpl in the provider table
 * the router passes in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import net.dravator.amap.SystemLocationServiceImpl

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_location_system` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // The path has three segments, /system/service/SystemLocationService, and the group system
        // is its first one.
        providers["com.dravator.basic.common.service.SystemLocationService"] =
                RouteMeta.build(RouteType.PROVIDER, SystemLocationServiceImpl::class.java, "/system/service/SystemLocationService", "system", null, -1, Int.MIN_VALUE)
    }
}
