/*
 * One entry of the cross-promotion list: a display name, the package used for its store link and
 * an icon URL, readable only through getters.
 */
package com.fenrario.hdpeacockphotoframes.model;

/**
 * One app of the cross-promotion list.
 */
public class AppsListModel {
    private String appname;
    private String packagename;
    private String icon;

    public String getAppname() {
        return appname;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getIcon() {
        return icon;
    }
}
