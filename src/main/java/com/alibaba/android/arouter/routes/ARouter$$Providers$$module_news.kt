/*
 * Maps the NewsModuleService interface name to NewsServiceImp in the provider table the router
 * passes in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.dravator.basic.news.service.NewsServiceImp

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_news` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // The interface name NewsModuleService differs from the path's last segment, newsService,
        // so lookups by path and by name use different strings.
        providers["com.dravator.basic.common.service.NewsModuleService"] =
                RouteMeta.build(RouteType.PROVIDER, NewsServiceImp::class.java, "/news/newsService", "news", null, -1, Int.MIN_VALUE)
    }
}
