/*
 * Outcome of a score addition: points added, points available, a message and a time string, all
 * read-only through getters.
 */
package com.dravator.basic.dao.model.response.news;

public class AddIntegralHZResponse {
    private int addScore;
    private int availableScore;
    private String message;
    private String time;

    public int getAddScore() {
        return addScore;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
