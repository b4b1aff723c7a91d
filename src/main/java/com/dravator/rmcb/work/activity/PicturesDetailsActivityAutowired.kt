/*
 * Implements ARouter's ISyringe for PicturesDetailsActivity. When the activity calls
 * ARouter.inject(this), it copies the intent's Parcelable Bundle extra "item_data" into the
 * activity's bundle field.
 */
package com.dravator.rmcb.work.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PicturesDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute:PicturesDetailsActivity = target as? PicturesDetailsActivity
            ?:throw IllegalStateException("The target that needs to be injected must be PicturesDetailsActivity, please check your code!")
        val intent = substitute.intent
        if(intent != null){
            val data = intent.getParcelableExtra<Bundle>("item_data")
                // A missing intent or extra leaves bundle with whatever value it already had.
                data?.let { substitute.bundle = it }

        }

    }

}
