package com.dravator.rmcb.work.network.response;

/** An id and a name (a lessee) that can be checked in a list. */
public class IdNameBean {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean getChecked() {
        return checked;
    }
}
