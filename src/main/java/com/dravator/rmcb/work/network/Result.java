package com.dravator.rmcb.work.network;

/**
 * The outcome of a work-module request: Success with the answer's data, or Error with the
 * message to show.
 */
public abstract class Result<T> {

    private Result() {
    }

    public static final class Success<T> extends Result<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static final class Error<T> extends Result<T> {
        private final String msg;

        public Error(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
