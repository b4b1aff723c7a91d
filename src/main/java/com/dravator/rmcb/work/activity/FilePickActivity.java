/*
 * Lets the user browse external storage from its root and pick files into the shared
 * SelectionManager list. Each listing comes from FileLoader filtered by an ExtensionFilter built
 * from FILTERS. Tapping a directory descends into it, and tapping a file toggles it in
 * selectedFiles up to maxCount. Back climbs one level at a time until rootPath, then leaves, and
 * leaving by back or the left title button clears the shared selection unless confirm set
 * confirmed first. Confirm returns RESULT_OK with no intent data, so the caller reads the choice
 * from SelectionManager.
 */
package com.dravator.rmcb.work.activity;

import filepicker.ExtensionFilter;
import filepicker.FileAdapter;
import filepicker.FileLoader;
import filepicker.OnItemClickListener;
import filepicker.SelectionManager;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.rmcb.R;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.rmcb.core.base.BaseActivity;
import com.dravator.rmcb.core.filechoose.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择器 操作类
 */
@Route(path = "/work/FilePickActivity")
public class FilePickActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    //默认检索的文件后缀名
    public String[] FILTERS = {"doc", "docx", "dot", "dotx", "ppt", "pptx", "xls", "xlt", "xlsx", "xltx", "txt", "pdf"};
    public String rootPath;
    public String currentPath;
    public ExtensionFilter fileFilter;
    public List<FileEntity> entities;
    public FileAdapter fileAdapter;
    public boolean confirmed = false; // 是否已确认，确认后返回时不清空选择

    @Override
    public int getLayoutId() {
        return R.layout.rmcb_activity_file_pick2;
    }

    @Override
    public void initWidget() {
        setTitleBar(R.drawable.rmcb_ic_left_back, "文件选择", "确定");
        // initView must run before loadRootDirectory, because loadEntities touches emptyLayout and
        // the new adapter is attached to recyclerView.
        initView();
        //初始化文件根路径
        loadRootDirectory();
        //文件点击事件
        setupItemClick();
        // The left title button takes the same clearing path as back at the root, but it exits at
        // once instead of climbing folders.
        titleLeft.setOnClickListener(v -> onCancelClick(v));
        // The confirm button stays inert while the selection is empty, until a file is added (see
        // onItemClick).
        titleRight.setOnClickListener(v -> {
            confirmed = true; // 确认提交时设置为true，防止自动清空
            setResult(RESULT_OK);
            finish();
        });
        // The selection lives in a singleton, so files kept from an earlier confirmed visit make
        // confirm clickable as soon as the page opens.
        titleRight.setClickable(!SelectionManager.getInstance().selectedFiles.isEmpty());
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_file);
        emptyLayout = findViewById(R.id.emptyview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * When storage is not mounted, fileAdapter and currentPath stay null, so setupItemClick
     * attaches no listener and navigateUp just leaves the page.
     */
    private void loadRootDirectory() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            //默认根路径
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            fileFilter = new ExtensionFilter(FILTERS);
            entities = loadEntities(currentPath);
            fileAdapter = new FileAdapter(context, entities);
            recyclerView.setAdapter(fileAdapter);
        } else {
            Toast.makeText(context, "内存不可用", Toast.LENGTH_SHORT).show();
        }
    }

    private void onCancelClick(View v) {
        if (!confirmed) {
            SelectionManager.getInstance().selectedFiles.clear(); // 清空选择
        }
        finish();
    }

    /**
     * Climbs one level, for example from <root>/Docs back to <root>. At rootPath, or with no path
     * or parent, it leaves the page instead.
     */
    public final void navigateUp() {
        String parentPath = currentPath == null ? null : new File(currentPath).getParent();
        if (parentPath != null && !currentPath.equals(rootPath)) {
            currentPath = parentPath;
            entities = loadEntities(parentPath);
            fileAdapter.updateData(entities);
            fileAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
            if (!confirmed) {
                // 清空选择
                SelectionManager.getInstance().selectedFiles.clear(); // 清空选择
            }
        }
    }

    @Override
    public void onBackPressed() {
        navigateUp();
    }

    /**
     * fileFilter must already be set. An empty listing sets error type 9 on emptyLayout, and a
     * non-empty one hides emptyLayout.
     */
    public final List<FileEntity> loadEntities(String path) {
        List<FileEntity> entities = FileLoader.load(path, fileFilter);
        if(entities.size()<1){
            emptyLayout.setErrorType(9);
        }else{
            emptyLayout.setVisibility(View.GONE);
        }
        return entities;
    }

    /**
     * position indexes the current entities. The list is replaced here, so later taps index the
     * new folder's listing.
     */
    public final void enterFolder(int position) {
        FileEntity entity = entities.get(position);
        currentPath = entity.getFile().getAbsolutePath();
        entities = loadEntities(currentPath);
        fileAdapter.updateData(entities);
        fileAdapter.notifyDataSetChanged();

    }

    /**
     * Must run after loadRootDirectory, which creates the adapter. Without the adapter it returns
     * and no taps are handled.
     */
    public final void setupItemClick() {
        if (fileAdapter == null) {
            return;
        }
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads entities at tap time, so the lookup follows whichever folder is currently
                // shown.
                FileEntity entity = entities.get(position);
                if (entity.getFile().isDirectory()) {
                    enterFolder(position);
                } else {
                    ArrayList<FileEntity> selectedFiles = SelectionManager.getInstance().selectedFiles;
                    // A second tap on a selected file deselects it. The entity's selected flag is
                    // flipped together with list membership so the row state stays in step.
                    if (selectedFiles.contains(entity)) {
                        selectedFiles.remove(entity);
                        entity.setSelected(!entity.isSelected());
                    } else {
                        // With maxCount 3 and three files already chosen, a fourth tap only shows
                        // the toast and leaves the entity unselected.
                        if (SelectionManager.getInstance().selectedFiles.size() < SelectionManager.getInstance().maxCount) {
                            selectedFiles.add(entity);
                            entity.setSelected(!entity.isSelected());
                            // Only adding changes clickability; removing the last file leaves
                            // confirm clickable.
                            titleRight.setClickable(true);
                        } else {
                            Toast.makeText(context, "最多选择" + SelectionManager.getInstance().maxCount + "个文件", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                // Also runs after a directory tap, when the whole data set has already been
                // refreshed.
                fileAdapter.notifyItemChanged(position);
            }
        });
    }
}
