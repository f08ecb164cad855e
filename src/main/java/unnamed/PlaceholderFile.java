package unnamed;

/** Stands at the end of a gallery's files while the next page loads. */
public final class PlaceholderFile extends GalleryFile {
}
