package com.dravator.basic.rft.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseFragment;

/**
 * The host of a program's VOD detail with comments: shows the detail fragment with the extras it
 * is handed, and gives it the back press first (to leave fullscreen).
 */
@Route(path = "/rft/RftVodDetailHaveCommentActivity")
public class RftVodDetailHaveCommentActivity extends AppCompatActivity {
    private static final int CONTAINER_ID = android.R.id.content + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = (Fragment) ARouter.getInstance().build("/rft/RftVodDetailHaveCommentFragment")
                    .with(getIntent().getExtras()).navigation();
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        if (!(fragment instanceof BaseFragment) || !((BaseFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
