/*
 * Single-method callback through which a screen is told to reload.
 */
package unnamed;

public interface LoadCallback {
    void reload();
}
