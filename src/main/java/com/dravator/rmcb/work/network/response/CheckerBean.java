package com.dravator.rmcb.work.network.response;

/** A reviewer of the lessee; checked marks it chosen in the checker picker. */
public class CheckerBean {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
