/*
 * Receives the visible window and the total count on each list scroll, so the next page can load.
 */
package unnamed;

/** Told of each scroll of a list, to load its next page when the end shows. */
public interface ScrollListener {
    void onScrollLoad(int firstVisible, int visibleCount, int totalCount);
}
