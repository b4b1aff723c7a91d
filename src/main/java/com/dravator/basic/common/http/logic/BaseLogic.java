package com.dravator.basic.common.http.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import task.LogicTask;

/**
 * A request done for a presenter: built with the presenter's reply channel (a Messenger, or the
 * callbacks of a service's RemoteCallbackList) and a Bundle holding the request's params under
 * {@link #KEY_PARAMS}. invokeLogic() fires its tasks; each outcome is sent back as a Message
 * (what {@link #MSG_SUCCESS} with the answer as obj, or {@link #MSG_ERROR}) whose data names this
 * logic's class under {@link #KEY_CLASS_NAME} and carries the params.
 */
public abstract class BaseLogic {
    public static final String KEY_PARAMS = "params";
    public static final String KEY_CLASS_NAME = "className";
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_IS_HANDLE = "isHandle";
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_ERROR = 2;

    private static final ExecutorService CONCURRENT = Executors.newCachedThreadPool();

    protected final Context context;
    private final Messenger messenger;
    private final RemoteCallbackList<? extends IInterface> callbacks;
    private final Bundle data;

    /** Sends each task's outcome back to the presenter that made this logic. */
    protected final LogicTask.CallBack defaultCallBack = new LogicTask.CallBack() {
        @Override
        public void onSuccess(Object result) {
            Message message = reply(MSG_SUCCESS);
            message.obj = result;
            send(message);
        }

        @Override
        public void onError(boolean isHandle, int code, String msg) {
            Message message = reply(MSG_ERROR);
            message.getData().putBoolean(KEY_IS_HANDLE, isHandle);
            message.getData().putInt(KEY_CODE, code);
            message.getData().putString(KEY_MSG, msg);
            send(message);
        }
    };

    public BaseLogic(Context c, Messenger mgr, Bundle data) {
        this.context = c;
        this.messenger = mgr;
        this.callbacks = null;
        this.data = data;
    }

    public BaseLogic(Context c, RemoteCallbackList mgr, Bundle data) {
        this.context = c;
        this.messenger = null;
        this.callbacks = mgr;
        this.data = data;
    }

    /** The request's params, as the presenter put them in the Bundle. */
    protected Parcelable getCommonParams() {
        return data == null ? null : data.getParcelable(KEY_PARAMS);
    }

    public abstract void invokeLogic();

    /** Runs the task off the main thread, beside any other running task. */
    protected void fireConcurrenceTask(LogicTask<?> task) {
        CONCURRENT.execute(task);
    }

    private Message reply(int what) {
        Message message = Message.obtain(null, what);
        Bundle reply = new Bundle();
        reply.putString(KEY_CLASS_NAME, getClass().getName());
        reply.putParcelable(KEY_PARAMS, getCommonParams());
        message.setData(reply);
        return message;
    }

    private void send(Message message) {
        try {
            if (messenger != null) {
                messenger.send(message);
            } else if (callbacks != null) {
                synchronized (callbacks) {
                    int n = callbacks.beginBroadcast();
                    try {
                        for (int i = 0; i < n; i++) {
                            new Messenger(callbacks.getBroadcastItem(i).asBinder()).send(Message.obtain(message));
                        }
                    } finally {
                        callbacks.finishBroadcast();
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
