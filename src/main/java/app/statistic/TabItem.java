package app.statistic;

/**
 * What a pager page shows, for the tab statistics: the footer's tool type and, for a channel
 * page, the channel's name and id.
 */
public class TabItem {
    private final String toolType;
    private final String name;
    private final String channelId;

    public TabItem(String toolType) {
        this(toolType, null, null);
    }

    public TabItem(String toolType, String name, String channelId) {
        this.toolType = toolType;
        this.name = name;
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        return "TabItem{toolType=" + toolType + ", name=" + name + ", channelId=" + channelId + "}";
    }
}
