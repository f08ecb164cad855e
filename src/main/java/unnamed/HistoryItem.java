/*
 * An immutable history entry: an address, a navigation id, and whether the address is an outside
 * one.
 */
package unnamed;

/**
 * One page of the content page's history: a server page or an outside address.
 */
public final class HistoryItem {
    public final String url;
    public final String navId;
    public final boolean isOrgUrl;

    public HistoryItem(String url, boolean isLoad, boolean isOrgUrl) {
        // This form always records an empty navigation id.
        this(url, "", isOrgUrl);
    }

    public HistoryItem(String url, String navId, boolean isOrgUrl) {
        this.url = url;
        this.navId = navId;
        this.isOrgUrl = isOrgUrl;
    }
}
