/*
 * Result holding a code string, integral and power counts, and a time string; the values arrive
 * only by reflective filling.
 */
package com.dravator.basic.dao.model.response.news;

public class AddIntegralResponse {
    private String code;
    private int integral;
    private int power;
    private String time;

    public String getCode() {
        return code;
    }

    public int getIntegral() {
        return integral;
    }

    public int getPower() {
        return power;
    }

    public String getTime() {
        return time;
    }
}
