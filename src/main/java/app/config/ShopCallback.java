/*
 * Reports the outcome of an operation on a content id: success with a value, failure with a code,
 * or cancellation.
 */
package app.config;

public interface ShopCallback {
    void onSuccess(String contentId, String value);

    void onFailure(String contentId, String code);

    void onCancel(String contentId);
}
