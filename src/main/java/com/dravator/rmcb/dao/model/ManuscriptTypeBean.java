package com.dravator.rmcb.dao.model;

/** A manuscript type of the fast upload (picture, video, ...); check marks the chosen one. */
public class ManuscriptTypeBean {
    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public boolean getCheck() {
        return check;
    }
}
