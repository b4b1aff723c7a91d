package task;

import com.dravator.basic.common.base.BaseResponse;

/**
 * One piece of a logic's work, run off the main thread: call() does the request and returns the
 * server's answer (of type T), which goes to the callback. An answer other than success, or a
 * request that throws, goes to the callback as an error.
 */
public abstract class LogicTask<T> implements Runnable {

    /** Where a task's outcome goes. */
    public interface CallBack {
        void onSuccess(Object result);

        /** isHandle: the server answered with a refusal (its code and msg); false when no answer came. */
        void onError(boolean isHandle, int code, String msg);
    }

    private final CallBack callBack;

    public LogicTask(CallBack callBack) {
        this.callBack = callBack;
    }

    public abstract Object call();

    @Override
    public void run() {
        Object result;
        try {
            result = call();
        } catch (RuntimeException e) {
            callBack.onError(false, -1, e.getMessage());
            return;
        }
        if (result instanceof BaseResponse && !((BaseResponse) result).isSuccess()) {
            BaseResponse refusal = (BaseResponse) result;
            callBack.onError(true, refusal.code, refusal.msg);
        } else {
            callBack.onSuccess(result);
        }
    }
}
