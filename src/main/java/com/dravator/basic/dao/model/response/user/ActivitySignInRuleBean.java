/*
 * A rule with an id and share information. ShareInfoBean holds a list of SceneBean entries, each
 * with one code string, so codes are reached through getShareInfo().getSceneList(), and any step
 * of that chain may be null.
 */
package com.dravator.basic.dao.model.response.user;

import java.util.List;

public class ActivitySignInRuleBean {
    private String id;
    private ShareInfoBean shareInfo;

    public String getId() {
        return id;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public static class ShareInfoBean {
        private List<SceneBean> sceneList;

        public List<SceneBean> getSceneList() {
            return sceneList;
        }
    }

    public static class SceneBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
