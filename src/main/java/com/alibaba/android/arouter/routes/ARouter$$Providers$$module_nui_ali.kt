/*
 * Maps the NuiAliService interface name to NuiAliServiceImpl in the provider table the router
 * passes in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import net.dravator.nuiali.NuiAliServiceImpl

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_nui_ali` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // The path spells NuiALiService with a capital L, unlike NuiAliService in the key, so a
        // lookup by path must match that spelling.
        providers["com.dravator.basic.common.service.NuiAliService"] =
                RouteMeta.build(RouteType.PROVIDER, NuiAliServiceImpl::class.java, "/nuiali/NuiALiService", "nuiali", null, -1, Int.MIN_VALUE)
    }
}
