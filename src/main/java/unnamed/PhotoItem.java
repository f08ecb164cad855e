/*
 * Holds one review photo: its id, its type and its upload progress and error state, which
 * PhotoAdapter displays.
 */
package unnamed;

/** A photo attached to a review: type 1 is a file on the device; progress 0-100, error 1 = failed. */
public final class PhotoItem {
    public int id;
    public int type;
    /**
     * Starts at 0 and counts toward 100.
     */
    public int progress;
    public int error;

    public PhotoItem(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
