package com.dravator.basic.dao.model.events;

/**
 * Posted when the common services have been edited.
 */
public class JxxwServiceEditorEvent {
    /**
     * True when the services were changed
     */
    private boolean editor;

    public boolean getEditor() {
        return editor;
    }
}
