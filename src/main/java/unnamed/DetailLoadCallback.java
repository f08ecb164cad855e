/*
 * A single-method callback; onLoad takes no arguments and returns nothing.
 */
package unnamed;

/** What a detail page runs to load itself once its screen is up. */
public interface DetailLoadCallback {
    void onLoad();
}
