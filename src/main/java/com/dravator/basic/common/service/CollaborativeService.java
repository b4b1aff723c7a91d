package com.dravator.basic.common.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Video conferences (a module of the larger program, looked up through ARouter).
 */
public interface CollaborativeService extends IProvider {
    /** Opens the conference a push message invites to; payload is the push JSON. */
    void handlePush(Activity activity, String payload);

    /** Joins the last conference again (push type 301). */
    void rejoin(int type);

    void joinMeeting(Context context, String meetingId);
}
