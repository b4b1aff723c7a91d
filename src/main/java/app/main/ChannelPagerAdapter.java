/*
 * Supplies one news page per channel to a tabbed pager, with each tab titled by the channel's
 * name. For each position, getItem copies the channel's id and JSON path into a new ChannelBean
 * with content type 1. It passes that bean under the "channel" key to the routed news fragment.
 * The channels list drives both the page count and the titles.
 */
package app.main;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.ArrayList;

import app.pager.TabFragmentAdapter;

/**
 * 频道页适配器
 */
public class ChannelPagerAdapter extends TabFragmentAdapter {
    public ArrayList<ChannelBean> channels;

    @SuppressLint("UseSparseArrays")
    public ChannelPagerAdapter(FragmentManager fm, ArrayList<ChannelBean> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the id and JSON path are carried over from the source bean; no other field of it is
        // copied into the bean handed to the fragment.
        ChannelBean bean = channels.get(position);
        Bundle bundle = new Bundle();
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(bean.getId());
        channelBean.setJsonPath(bean.getJsonPath());
        channelBean.setContentType(1);
        bundle.putParcelable("channel", channelBean);
        return (Fragment) ARouter.getInstance().build("/news/fragment/NewsFragment")
                .with(bundle).navigation();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks getItem or getPageTitle for
        // any position.
        return channels != null ? channels.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }
}
