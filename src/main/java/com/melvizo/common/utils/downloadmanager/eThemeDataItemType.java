/*
 * A contract for types that can supply a name through getName.
 */
package com.melvizo.common.utils.downloadmanager;

public interface eThemeDataItemType {
    String getName();
}
