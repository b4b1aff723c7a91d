package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The HuiZhou edition's home tab: the channel tabs of {@link MainFragment}.
 */
@Route(path = "/main/MainHuiZhouFragment")
public class MainHuiZhouFragment extends MainFragment {
}
