package com.dravator.basic.main.guide;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.others.WebBean;

/**
 * The web page host: shows the web page fragment for the web bean (or plain URL) it is handed.
 */
@Route(path = "/main/url")
public class UrlActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = (Fragment) ARouter.getInstance().build("/main/UrlFragment")
                    .with(getIntent().getExtras()).navigation();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
            }
        }
    }

    /** The page gets the back press first (its web history); the screen closes when it has none. */
    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentById(android.R.id.content + 1);
        if (!(page instanceof BaseFragment) || !((BaseFragment) page).onBackPressed()) {
            super.onBackPressed();
        }
    }

    /** The page's address: the web bean's, else the plain "web_url" extra. */
    public String getUrl() {
        WebBean webBean = getIntent().getParcelableExtra("web_bean");
        return webBean != null ? webBean.getUrl() : getIntent().getStringExtra("web_url");
    }
}
