package unnamed;

public interface AuthResultCallback<T> {

    /**
     * 开始回调
     */
    void onStart();

    /**
     * 成功回调
     *
     * @param data 具体入参, 由调用时指定
     */
    void onSuccess(T data);

    /**
     * 失败回调
     */
    void onFailed();

    /**
     * 取消回调
     */
    void onCancel();
}
