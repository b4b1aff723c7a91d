/*
 * Read-only task entry: a code string plus two int values, power and limitCount, with no setters.
 */
package com.dravator.basic.dao.model.response.integral;

public class IntegralTaskData {
    private String code;
    private int power;
    private int limitCount;

    public String getCode() {
        return code;
    }

    public int getPower() {
        return power;
    }

    public int getLimitCount() {
        return limitCount;
    }
}
