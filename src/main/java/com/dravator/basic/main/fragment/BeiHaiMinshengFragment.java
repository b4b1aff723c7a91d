/*
 * Narrows ChildChannelFragment to a fixed parent channel known only by its alias, and picks the
 * starting tab before the view exists.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.response.ChannelBean;

/**
 * The BeiHai livelihood ("bhminsheng") page: its child channels as tabs, starting at the
 * argument "second_navigation".
 */
@Route(path = "/main/BeiHaiMinshengFragment")
public class BeiHaiMinshengFragment extends ChildChannelFragment {
    private static final String ALIAS = "bhminsheng";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This runs before the view is built, so the parent only stores the position and
            // applies it once the channel list arrives. A missing key gives tab 0.
            setCurrentPosition(getArguments().getInt("second_navigation", 0));
        }
    }

    @Override
    public ChannelBean getParentChannel() {
        // Only the alias is set, so the list request carries this code and no explicit id.
        ChannelBean channel = new ChannelBean();
        channel.setAlias(ALIAS);
        return channel;
    }
}
