package unnamed;

/**
 * A link parsed by AlertDialogHelper.parseUrl.
 */
public final class UrlInfo {
    public UrlType type = UrlType.ORGURL;
    /** Load the address into the content page through the server. */
    public boolean isLoad;
    /** An outside address, loaded by the web view as it is. */
    public boolean isOrgUrl;
    public String url = "";
    public String navId = "";
    /** The action's (or action group's) number, for ACTION and ACTIONGROUP. */
    public String index = "0";
}
