/*
 * Holds a single material-name string behind one getter/setter pair.
 */
package com.evvavio.app.ui.entities;

public class UpLoadDao {

    /**
     * 材料名称
     */
    private String materialNm;

    public String getMaterialNm() {
        return materialNm;
    }

    public void setMaterialNm(String materialNm) {
        this.materialNm = materialNm;
    }
}
