package app.model;

/** A substation (a local site) found by a search: its name and icon. */
public class SubstationBean {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
