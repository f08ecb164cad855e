/*
 * A gallery row whose only content is the text it is given.
 */
package unnamed;

/** The "load more" row at the end of a list that has further pages. */
public final class TextListItem extends GalleryFile {
    public TextListItem(String text) {
        this.text = text;
    }
}
