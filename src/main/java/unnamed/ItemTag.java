/*
 * Wrapper of one string value, fixed at construction.
 */
package unnamed;

/** The option value a form's check box stands for. */
public final class ItemTag {
    public final String value;

    public ItemTag(String value) {
        this.value = value;
    }
}
