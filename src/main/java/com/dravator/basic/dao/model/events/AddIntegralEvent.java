package com.dravator.basic.dao.model.events;

/**
 * Asks for points for a user action; optionType names the action.
 */
public class AddIntegralEvent {
    /**
     * Content id (the user id for a register)
     */
    private String id;
    /**
     * Content type
     */
    private int type;
    /**
     * The action the points are for
     */
    private int optionType;
    /**
     * Tally of the content
     */
    private String tally;
    /**
     * Author of the liked comment
     */
    private String commentUserId;
    /**
     * Task code
     */
    private String code;

    public AddIntegralEvent(String id, int type, int optionType) {
        this.id = id;
        this.type = type;
        this.optionType = optionType;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getOptionType() {
        return optionType;
    }

    public String getTally() {
        return tally;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCode() {
        return code;
    }

    public void setTally(String tally) {
        this.tally = tally;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
