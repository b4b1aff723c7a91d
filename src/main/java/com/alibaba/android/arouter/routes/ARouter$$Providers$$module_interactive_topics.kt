/*
 * Maps the InteractiveTopicsService interface name to InteractiveTopicsServiceImpl in the provider
 * table the router passes in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import net.dravator.topics.InteractiveTopicsServiceImpl

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_interactive_topics` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // The group is topics, which is the first segment of the path rather than the module name.
        providers["com.dravator.basic.common.service.InteractiveTopicsService"] =
                RouteMeta.build(RouteType.PROVIDER, InteractiveTopicsServiceImpl::class.java, "/topics/InteractiveTopicsService", "topics", null, -1, Int.MIN_VALUE)
    }
}
