package unnamed;

/** Stands at the end of a gallery's items while the next page loads. */
public final class PlaceholderItem extends MapItem {
}
