/*
 * The four link kinds; UrlInfo starts out as ORGURL.
 */
package unnamed;

/**
 * What a link in a page asks for.
 */
public enum UrlType {
    LOAD, ACTION, ACTIONGROUP, ORGURL
}
