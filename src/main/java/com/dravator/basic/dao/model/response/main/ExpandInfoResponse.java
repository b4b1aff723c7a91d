/*
 * Holds an isExpire int, a start time and end time as longs, a darkMode int and the hideSmsLogin
 * flag, with equality by value over all five fields. equals and hashCode cover the same fields, so
 * equal objects always hash alike and the type behaves correctly as a map key or set member. A
 * field added later must go into both methods.
 */
package com.dravator.basic.dao.model.response.main;

import java.util.Objects;

public class ExpandInfoResponse {

    private int isExpire;
    private long startTime;
    private long endTime;
    private int darkMode;
    private boolean hideSmsLogin;

    public int getIsExpire() {
        return isExpire;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDarkMode() {
        return darkMode;
    }

    public boolean isHideSmsLogin() {
        return hideSmsLogin;
    }

    /**
     * AppThemeInstance.saveModeInfo compares a new mode info with the stored one by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass, not instanceof, so an instance of a subclass never equals a base instance, and
        // the rule stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ExpandInfoResponse that = (ExpandInfoResponse) o;
        return isExpire == that.isExpire
                && startTime == that.startTime
                && endTime == that.endTime
                && darkMode == that.darkMode
                && hideSmsLogin == that.hideSmsLogin;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isExpire, startTime, endTime, darkMode, hideSmsLogin);
    }
}
