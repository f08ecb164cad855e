/*
 * Callback the order-finished screen fires once its outcome is shown.
 */
package unnamed;

/** Told when the order-finished screen has shown its outcome. */
public interface OnFinishListener {
    void onFinish();
}
