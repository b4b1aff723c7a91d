/*
 * Write-only bean: callers set a list of TasksBean, each with a url and a content string, plus a
 * list of scene names; no getters are declared, so the class never reads these values back.
 */
package com.dravator.basic.dao.model.response.alireview;

import java.util.List;

public class ImageScanTaskBean {
    private List<TasksBean> tasks;
    private List<String> scenes;

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    public void setScenes(List<String> scenes) {
        this.scenes = scenes;
    }

    public static class TasksBean {
        private String url;
        private String content;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
