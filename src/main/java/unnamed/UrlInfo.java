/*
 * Result holder whose defaults are type ORGURL, both flags false, an empty url and navId, and
 * index "0".
 */
package unnamed;

/**
 * A link parsed by ServerApi.parseUrl.
 */
public final class UrlInfo {
    public UrlType type = UrlType.ORGURL;
    public boolean isLoad;
    public boolean isOrgUrl;
    public String url = "";
    public String navId = "";
    /** The number of an ACTION or ACTIONGROUP. */
    public String index = "0";
}
