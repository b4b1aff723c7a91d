package com.dravator.basic.dao.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.logic.BaseLogic;

/**
 * A presenter that runs its requests through logic classes: request(params, logic) makes the
 * logic with this presenter's Messenger and the params, and starts it. Its replies arrive on the
 * main thread at handleSuccessReply / handleError with the logic's class name.
 */
public abstract class BasePresenter<V> {
    protected final Context mContext;
    protected V mView;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            String className = data.getString(BaseLogic.KEY_CLASS_NAME);
            Parcelable params = data.getParcelable(BaseLogic.KEY_PARAMS);
            if (msg.what == BaseLogic.MSG_SUCCESS) {
                handleSuccessReply(className, (BaseResponse) msg.obj, params);
            } else if (msg.what == BaseLogic.MSG_ERROR) {
                handleError(data.getBoolean(BaseLogic.KEY_IS_HANDLE), className,
                        data.getInt(BaseLogic.KEY_CODE), data.getString(BaseLogic.KEY_MSG));
            }
        }
    });

    public BasePresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    /** Starts LOGIC for PARAMS; its reply comes back by the logic's class name. */
    protected void request(Parcelable params, Class<? extends BaseLogic> logic) {
        Bundle data = new Bundle();
        data.putParcelable(BaseLogic.KEY_PARAMS, params);
        BaseLogic instance;
        try {
            instance = logic.getConstructor(Context.class, Messenger.class, Bundle.class)
                    .newInstance(mContext, messenger, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make " + logic.getName(), e);
        }
        instance.invokeLogic();
    }

    /** A logic's failure; isHandle is true when the server refused (its code and msg). */
    public void handleError(boolean isHandle, String className, int code, String msg) {
    }

    /** A logic's successful answer, with the params it was made for. */
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String className, T result, P params) {
    }
}
