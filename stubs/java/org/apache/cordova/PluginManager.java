/*
 * Stand-in for the web-app framework's plugin manager (Apache Cordova): records services, runs none.
 */
package org.apache.cordova;

import java.util.HashMap;

public class PluginManager {
    public final HashMap services = new HashMap();

    /**
     * Only records the name; Cordova can then run that plugin.
     */
    public void addService(String service, String className) {
        this.services.put(service, className);
    }
}
