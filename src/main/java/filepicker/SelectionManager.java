package filepicker;

import com.dravator.rmcb.core.filechoose.FileEntity;

import java.util.ArrayList;

/** The files picked in the file picker, shared with the screen that opened it, and how many may be picked. */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();

    public final ArrayList<FileEntity> selectedFiles = new ArrayList<>();
    public int maxCount = 1;

    public static SelectionManager getInstance() {
        return INSTANCE;
    }
}
