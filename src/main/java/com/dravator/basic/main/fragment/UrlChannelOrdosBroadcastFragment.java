package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The broadcast channel's web page (a link channel shown as a page): the same page as
 * UrlChannelFragment, with the same arguments.
 */
@Route(path = "/main/UrlChannelOrdosBroadcastFragment")
public class UrlChannelOrdosBroadcastFragment extends UrlChannelFragment {
}
