package com.hq.hepatitis.utils;

import com.hq.library.bean.ApiResponse;

import rx.Observable;

/**
 * Unwraps the server's envelope: its data on success, an ApiException with code and message otherwise.
 */
public class RxResultHelper {

    /**
     * Applied through compose. Each response becomes either one data item or an error, so a
     * failure ends the stream in onError with the server code kept.
     */
    public static <T> Observable.Transformer<ApiResponse<T>, T> handleResult() {
        return observable -> observable.flatMap(response -> response.isSuccess()
                ? Observable.just(response.getData())
                : Observable.<T>error(new ApiException(response.getCode(), response.getRspMsg())));
    }

    public static class ApiException extends RuntimeException {
        /**
         * The server's failure code as a string, for callers that branch on it.
         */
        private final String code;

        public ApiException(String code, String message) {
            super(message);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
