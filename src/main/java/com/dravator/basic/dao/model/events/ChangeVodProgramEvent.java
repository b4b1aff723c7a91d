package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.rtf.VodProgramBean;

/**
 * Posted when the program of a VOD detail page changes.
 */
public class ChangeVodProgramEvent {
    /**
     * Id of the page's program
     */
    private String programId;
    /**
     * The selected program
     */
    private VodProgramBean vodProgramBean;
    /**
     * True when only the data of the program is updated
     */
    private boolean isUpdateData;
    /**
     * True when the "more" list clicked the program already playing
     */
    private boolean isMoreListClickSameProgram;

    public ChangeVodProgramEvent(String programId, VodProgramBean vodProgramBean, boolean isUpdateData,
                                 boolean isMoreListClickSameProgram) {
        this.programId = programId;
        this.vodProgramBean = vodProgramBean;
        this.isUpdateData = isUpdateData;
        this.isMoreListClickSameProgram = isMoreListClickSameProgram;
    }

    public String getProgramId() {
        return programId;
    }

    public VodProgramBean getVodProgramBean() {
        return vodProgramBean;
    }

    public boolean isUpdateData() {
        return isUpdateData;
    }

    public boolean isMoreListClickSameProgram() {
        return isMoreListClickSameProgram;
    }
}
