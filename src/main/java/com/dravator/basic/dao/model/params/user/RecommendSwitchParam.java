/*
 * The switch value is fixed at construction and always sent as text, so 1 becomes "1".
 */
package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

public class RecommendSwitchParam extends BaseParam {
    private int recommendSwitch;

    public RecommendSwitchParam(int recommendSwitch) {
        this.recommendSwitch = recommendSwitch;
    }
}
