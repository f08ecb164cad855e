/* Stand-in for the Baidu map SDK's overlay base: a layer drawn over the map. */
package com.baidu.mapapi.map;

public class Overlay {
}
