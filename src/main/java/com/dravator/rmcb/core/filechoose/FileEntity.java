package com.dravator.rmcb.core.filechoose;

import java.io.File;

/** A file or folder shown in the file picker, and whether it is selected. */
public class FileEntity {
    private final File file;
    private boolean selected;

    public FileEntity(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
