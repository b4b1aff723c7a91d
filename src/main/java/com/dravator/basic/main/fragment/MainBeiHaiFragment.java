package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The BeiHai edition's home tab: the channel tabs of {@link MainFragment}.
 */
@Route(path = "/main/MainBeiHaiFragment")
public class MainBeiHaiFragment extends MainFragment {
}
