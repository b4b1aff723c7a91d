package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The QinLai edition's home tab: the channel tabs of {@link MainFragment}.
 */
@Route(path = "/main/MainQinLaiFragment")
public class MainQinLaiFragment extends MainFragment {
}
