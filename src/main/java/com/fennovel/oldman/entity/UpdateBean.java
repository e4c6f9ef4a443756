/*
 * Holds a version number and name as strings, description text, a forced-update flag and a
 * download URL.
 */
package com.fennovel.oldman.entity;

public class UpdateBean {
    public String versionNo;
    public String versionName;
    public String describe;
    public boolean forcedUpdate;
    public String downloadUrl;
}
