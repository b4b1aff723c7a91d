/*
 * Shows a full-screen page that hosts the app's web fragment, loaded with the sliding-verification
 * URL, and reports the outcome to the caller as an activity result. Back press returns
 * RESULT_CANCELED. A SlidingVerifyEvent delivered through EventBus with a non-empty id returns
 * RESULT_OK with that id under slidingVerifyId and closes the page.
 */
package com.dravator.basic.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.dao.model.events.SlidingVerifyEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.me.R;

import app.config.AppFeatureConfig;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/me/activity/SlidingVerifyActivity")
public class SlidingVerifyActivity extends BaseActivity {


    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_sliding_verify;
    }

    @Override
    public void initData() {

        BaseFragment2 urlfragment = (BaseFragment2) ARouter.getInstance()
                .build("/main/UrlFragment").withParcelable("web_bean", new WebBean(21, "",
                        AppFeatureConfig.getSlidingVerifyUrl())).navigation();
        addFragment(R.id.fl_content, urlfragment);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Subscribe
    public void onSlidingVerifySuc(SlidingVerifyEvent event) {
        // Null events, or events with an empty id, are ignored and leave the page open.
        if (event != null && !TextUtils.isEmpty(event.getId())) {
            Intent intent = new Intent();
            intent.putExtra("slidingVerifyId", event.getId());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

}
