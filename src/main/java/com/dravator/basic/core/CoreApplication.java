package com.dravator.basic.core;

import com.dravator.basic.common.base.BaseApplication;

/**
 * The application declared in the manifest; remembers which bottom tab of the main page is
 * selected.
 */
public class CoreApplication extends BaseApplication {
    private int mainPageSelectPos;

    public static CoreApplication getGsInstance() {
        return (CoreApplication) instance();
    }

    public void setMainPageSelectPos(int mainPageSelectPos) {
        this.mainPageSelectPos = mainPageSelectPos;
    }
}
