package com.dravator.basic.news.detail;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.response.ChannelBean;

import app.news.VideoListFragment2;

/**
 * The host of the dark short-video list: shows VideoListFragment2 with the channel, the position
 * to start at and the page the handed-over items end at (extras channel, position, pageNum); the
 * items themselves come through NewsListCache.
 */
@Route(path = "/news/VideoListDark")
public class VideoListDarkActivity extends AppCompatActivity {
    private static final int CONTAINER_ID = android.R.id.content + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            ChannelBean channel = getIntent().getParcelableExtra("channel");
            getSupportFragmentManager().beginTransaction()
                    .add(CONTAINER_ID, VideoListFragment2.newInstance(channel,
                            getIntent().getIntExtra("position", 0), getIntent().getIntExtra("pageNum", 1)))
                    .commit();
        }
    }
}
