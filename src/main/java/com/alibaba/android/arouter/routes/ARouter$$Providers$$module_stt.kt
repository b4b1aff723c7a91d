/*
 * Maps the SttService interface name to SpeechToTextImpl in the provider table the router passes
 * in, and ignores a null table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import net.dravator.stt.SpeechToTextImpl

/**
 * ARouter provider group
 */
class `ARouter$$Providers$$module_stt` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers ?: return
        // SpeechToTextImpl is reachable under the route /stt/SttService in group stt.
        providers["com.dravator.basic.common.service.SttService"] =
                RouteMeta.build(RouteType.PROVIDER, SpeechToTextImpl::class.java, "/stt/SttService", "stt", null, -1, Int.MIN_VALUE)
    }
}
