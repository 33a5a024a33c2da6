/*
 * Message holding one version string, set by the constructor and read as a public field.
 */
package com.evvavio.app.ui.entities.message;

public class VersionResult {
    public String version;

    public VersionResult(String version) {
        this.version = version;
    }
}
