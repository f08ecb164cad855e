/*
 * A single callback a screen implements to reload its content.
 */
package unnamed;

public interface RefreshCallback {
    void refresh();
}
