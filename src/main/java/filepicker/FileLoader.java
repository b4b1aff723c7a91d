package filepicker;

import com.dravator.rmcb.core.filechoose.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** The entries of a folder that pass the filter: folders first, then files, each by name. */
public class FileLoader {

    public static List<FileEntity> load(String path, ExtensionFilter filter) {
        List<FileEntity> entities = new ArrayList<>();
        File[] files = new File(path).listFiles(filter);
        if (files == null) {
            return entities;
        }
        Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory())
                .thenComparing(f -> f.getName().toLowerCase()));
        for (File file : files) {
            FileEntity entity = new FileEntity(file);
            // A file picked before (kept in the shared selection) shows as selected again.
            for (FileEntity selected : SelectionManager.getInstance().selectedFiles) {
                if (selected.getFile().equals(file)) {
                    entity = selected;
                    break;
                }
            }
            entities.add(entity);
        }
        return entities;
    }
}
