/*
 * A list row with the given text as its title and nothing else set.
 */
package unnamed;

/** The "more" row at a list's end: a tap loads the next page. */
public final class TextListItem2 extends ListItem {
    public TextListItem2(String text) {
        this.title = text;
    }
}
