/*
 * Wraps a list of UploadPicEntity records. The setter keeps the given list reference as is, and
 * the getter returns it, which may be null.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class UploadBackInfoListEntity {

	private List<UploadPicEntity> list_unbindinfo;

	public List<UploadPicEntity> getList_unbindinfo() {
		return list_unbindinfo;
	}

	public void setList_unbindinfo(List<UploadPicEntity> list_unbindinfo) {
		this.list_unbindinfo = list_unbindinfo;
	}

	
}
