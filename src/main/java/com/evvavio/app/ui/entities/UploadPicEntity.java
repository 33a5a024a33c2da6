/*
 * Holds one user's identity-document upload: four image values, four matching path values and the
 * user id. All are plain strings that are set and read independently.
 */
package com.evvavio.app.ui.entities;

public class UploadPicEntity {
	/**
	 * 手持身份证正面
	 */
	private String holdIdFacadeImage;

	/**
	 * 手持身份证反面
	 */
	private String holdIdReverseImage;

	/**
	 * 用户身份证正面
	 */
	private String idFacadeImage;

	/**
	 * 用户身份证反面
	 */
	private String idReverseImage;

	/**
	 * 手持身份证正面路径
	 */
	private String holdIdFacadeImagePath;

	/**
	 * 手持身份证反面路径
	 */
	private String holdIdReverseImagePath;

	/**
	 * 用户身份证正面路径
	 */
	private String idFacadeImagePath;

	/**
	 * 用户身份证反面路径
	 */
	private String idReverseImagePath;

	/**
	 * 用户ID
	 */
	private String userid;

	/**
	 * Each image field has a twin path field, such as holdIdFacadeImage with
	 * holdIdFacadeImagePath. The setters do not keep the pairs in step, so updating an image
	 * leaves its path as it was.
	 */
	public String getHoldIdFacadeImage() {
		return holdIdFacadeImage;
	}

	public void setHoldIdFacadeImage(String holdIdFacadeImage) {
		this.holdIdFacadeImage = holdIdFacadeImage;
	}

	public String getHoldIdReverseImage() {
		return holdIdReverseImage;
	}

	public void setHoldIdReverseImage(String holdIdReverseImage) {
		this.holdIdReverseImage = holdIdReverseImage;
	}

	public String getIdFacadeImage() {
		return idFacadeImage;
	}

	public void setIdFacadeImage(String idFacadeImage) {
		this.idFacadeImage = idFacadeImage;
	}

	public String getIdReverseImage() {
		return idReverseImage;
	}

	public void setIdReverseImage(String idReverseImage) {
		this.idReverseImage = idReverseImage;
	}

	/**
	 * Path fields are plain strings with no existence or format check, and any of them may be null
	 * until set.
	 */
	public String getHoldIdFacadeImagePath() {
		return holdIdFacadeImagePath;
	}

	public void setHoldIdFacadeImagePath(String holdIdFacadeImagePath) {
		this.holdIdFacadeImagePath = holdIdFacadeImagePath;
	}

	public String getHoldIdReverseImagePath() {
		return holdIdReverseImagePath;
	}

	public void setHoldIdReverseImagePath(String holdIdReverseImagePath) {
		this.holdIdReverseImagePath = holdIdReverseImagePath;
	}

	public String getIdFacadeImagePath() {
		return idFacadeImagePath;
	}

	public void setIdFacadeImagePath(String idFacadeImagePath) {
		this.idFacadeImagePath = idFacadeImagePath;
	}

	public String getIdReverseImagePath() {
		return idReverseImagePath;
	}

	public void setIdReverseImagePath(String idReverseImagePath) {
		this.idReverseImagePath = idReverseImagePath;
	}

	/**
	 * The id accessors use the lowercase name userid, so the bean property is userid rather than
	 * userId.
	 */
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
