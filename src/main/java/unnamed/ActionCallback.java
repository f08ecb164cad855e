/*
 * Refresh hook, stored as a BaseActivity's actionCallback.
 */
package unnamed;

public interface ActionCallback {
    void onRefresh();
}
