package unnamed;

/**
 * One page of the content page's history: a server page (loaded through the server) or an outside
 * address (loaded by the web view itself).
 */
public final class HistoryItem {
    public final String url;
    public final String navId;
    public final boolean isLoad;
    public final boolean isOrgUrl;

    public HistoryItem(String url, boolean isLoad, boolean isOrgUrl) {
        this(url, "", isLoad, isOrgUrl);
    }

    public HistoryItem(String url, String navId, boolean isLoad, boolean isOrgUrl) {
        this.url = url;
        this.navId = navId;
        this.isLoad = isLoad;
        this.isOrgUrl = isOrgUrl;
    }
}
