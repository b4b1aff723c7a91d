/*
 * Returns a new list of the splash ads whose start and end times make DateUtils.isInTimeRange
 * true; a null input yields an empty list, and the input is left unchanged.
 */
package app.util;

import com.dravator.basic.dao.model.response.main.SplashADBean;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashAdFilter {
    public static List<SplashADBean> filterValidSplashAds(List<SplashADBean> splashADBeans) {
        List<SplashADBean> valids = new ArrayList<>();
        if (splashADBeans == null) {
            return valids;
        }

        for (SplashADBean splashADBean : splashADBeans) {
            if (DateUtils.isInTimeRange(splashADBean.getStarttime(), splashADBean.getEndtime())) {
                valids.add(splashADBean);
            }
        }

        return valids;
    }
}
