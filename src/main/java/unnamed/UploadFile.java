/*
 * Immutable description of one file part of a multipart upload; the byte array is held as given,
 * not copied.
 */
package unnamed;

/** A file part of an upload: file name, bytes (null = none), form field and mime type. */
public final class UploadFile {
    final String name;
    final byte[] data;
    final String field;
    final String mime;

    public UploadFile(String name, byte[] data, String field, String mime) {
        this.name = name;
        this.data = data;
        this.field = field;
        this.mime = mime;
    }
}
