/*
 * Holds a version name, an int version number and a download URL.
 */
package com.fennovel.oldman.entity;

public class VersionBean {
    public String versionName;
    public int versionNo;
    public String downloadUrl;
}
