/*
 * Lists device media of one kind, chosen by the file_type intent extra. Video and image files come
 * from AppUtils and show in a 4-column staggered grid, while audio shows as a vertical list filled
 * by LoadFilesTask or by cached results. Each branch stores its FileListAdapter in fileAdapter.
 * The submit button, shown only for images, toasts the selected count. notifyDataChanged caches a
 * delivered list in cachedFiles and appends it to displayedFiles. An empty result replaces the
 * list with emptyLayout and a message.
 */
package com.dravator.rmcb.work.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.others.FileBean;
import com.dravator.rmcb.R;
import com.dravator.rmcb.common.widget.EmptyLayout;
import com.dravator.rmcb.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.FileListAdapter;

import com.dravator.basic.core.base.PermissionHelper;

import task.LoadFilesTask;

import util.AppUtils;
import decoration.SpaceItemDecoration;
import util.ToastUtils;

@Route(path = "/video/UploadFileActivity")
public class UploadFileActivity extends BaseActivity{

    public RecyclerView fileList;
    public EmptyLayout emptyLayout;
    /**
     * playButton is bound to tv_submit, the same view as submitText.
     */
    public View backButton, playButton;
    public LoadFilesTask loadTask;
    public List<FileBean> cachedFiles;
    public FileListAdapter fileAdapter;
    public List<FileBean> displayedFiles = new ArrayList<>();
    public static final String FILE_TYPE = "file_type";
    /**
     * Accepted values of the FILE_TYPE extra. The default 0 matches none of them, so the list gets
     * no layout manager or adapter.
     */
    public static final int FILE_VIDEO = 1;
    public static final int FILE_AUDIO = 2;
    public static final int FILE_IMAGE = 3;
    public TextView submitText, saveText, tempSaveText;

    @Override
    public int getLayoutId() {
        return R.layout.rmcb_activity_upload_file_work2;
    }

    private void bindViews(View root) {
        submitText = root.findViewById(R.id.tv_submit);
        saveText = root.findViewById(R.id.tv_save);
        tempSaveText = root.findViewById(R.id.tv_temp_save);
        fileList = root.findViewById(R.id.recycler_file_list);
        emptyLayout = root.findViewById(R.id.empty_view);
        backButton = root.findViewById(R.id.iv_back);
        playButton = root.findViewById(R.id.tv_submit);

        backButton.setOnClickListener(v -> handleClick(v));
        playButton.setOnClickListener(v -> handleClick(v));
    }

    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
            return;
        }
        if (id == R.id.tv_submit) {
            ToastUtils.show(this, "已选择" + fileAdapter.getSelected().size() + "张图片");
        }
    }

    @Override
    public void initWidget() {
        bindViews(rootView);
        checkPermission(PermissionHelper.getRequiredPermissions(this));
        // All three action texts start hidden, and only the image branch shows submitText again as
        // the confirm button.
        submitText.setVisibility(View.GONE);
        saveText.setVisibility(View.GONE);
        tempSaveText.setVisibility(View.GONE);
        int fileType = getIntent().getIntExtra(FILE_TYPE, 0);
        if (fileType == FILE_VIDEO) {
            // 4 is the number of grid columns.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL);
            SpaceItemDecoration decoration = new SpaceItemDecoration(UploadFileActivity.this);
            fileList.addItemDecoration(decoration);
            fileList.setHasFixedSize(true);
            fileList.setLayoutManager(layoutManager);
            fileList.setAdapter(createVideoAdapter());
        } else if (fileType == FILE_AUDIO) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(UploadFileActivity.this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            fileList.setLayoutManager(layoutManager);
            fileList.setAdapter(createAudioAdapter());
        }else if (fileType == FILE_IMAGE) {
            submitText.setVisibility(View.VISIBLE);
            submitText.setText("确定");
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL);
            SpaceItemDecoration decoration = new SpaceItemDecoration(UploadFileActivity.this);
            fileList.addItemDecoration(decoration);
            fileList.setHasFixedSize(true);
            fileList.setLayoutManager(layoutManager);
            fileList.setAdapter(createImageAdapter());
        }
    }

    public final RecyclerView.Adapter createImageAdapter() {
        List<FileBean> imageFiles = AppUtils.getImageFiles(UploadFileActivity.this);
        fileAdapter = new FileListAdapter(UploadFileActivity.this,imageFiles);
        // isEmpty already covers size() <= 0.
        if (imageFiles.isEmpty() || imageFiles.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorMessage(9,"没有图片文件");
            fileList.setVisibility(View.GONE);
        }
        return fileAdapter;
    }

    public final RecyclerView.Adapter createAudioAdapter() {
        // A cached non-empty audio list is reused instead of starting another LoadFilesTask.
        if (cachedFiles != null && cachedFiles.size() != 0) {
            notifyDataChange(cachedFiles);
        } else {
            loadTask = new LoadFilesTask(UploadFileActivity.this);
            // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind other
            // AsyncTasks on the default serial executor.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // The adapter wraps the displayedFiles list itself, so later additions by notifyDataChange
        // show after a data-set refresh.
        fileAdapter = new FileListAdapter(UploadFileActivity.this, displayedFiles);
        return fileAdapter;
    }

    public final RecyclerView.Adapter createVideoAdapter() {
        List<FileBean> videoFiles = AppUtils.getVideoFiles(UploadFileActivity.this);
        fileAdapter = new FileListAdapter(UploadFileActivity.this,videoFiles);
        if (videoFiles.isEmpty() || videoFiles.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorMessage(9,"没有视频文件");
            fileList.setVisibility(View.GONE);
        }
        return fileAdapter;
    }

    public void notifyDataChange(List<FileBean> fileList) {
        // Appends rather than replaces, so delivering the same 5 files twice yields 10 rows.
        this.displayedFiles.addAll(fileList);
        fileAdapter.notifyDataSetChanged();
        // The empty check looks at the incoming list, not at displayedFiles.
        if (fileList.isEmpty() || fileList.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorMessage(9,"没有录音文件");
            this.fileList.setVisibility(View.GONE);
        }
    }

    public void notifyDataChanged(List<FileBean> list) {
        // The list is cached first, so createAudioAdapter can reuse it instead of loading again.
        cachedFiles = list;
        notifyDataChange(list);
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // cancel(true) also interrupts the task's thread if it is running, so loading stops
            // once the page is gone.
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
