package unnamed;

/**
 * What a link in a page asks for: a load into the content page, one of the page's actions, a group
 * of actions from the server, or an outside address the web view opens itself.
 */
public enum UrlType {
    LOAD, ACTION, ACTIONGROUP, ORGURL
}
