/*
 * Maps the ScanService interface name to ScanServiceImpl in the provider table the router passes
 * in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import net.dravator.scan.ScanServiceImpl

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_scan_zxing` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // No extras are declared, as for each provider here, and the group scan is the path's
        // first segment.
        providers["com.dravator.basic.common.service.ScanService"] =
                RouteMeta.build(RouteType.PROVIDER, ScanServiceImpl::class.java, "/scan/ScanService", "scan", null, -1, Int.MIN_VALUE)
    }
}
