/*
 * Pairs a WithDrawInfo with a CgtInfo user record. Each accessor stores or returns the reference
 * unchanged, and either one may be null.
 */
package com.evvavio.app.ui.entities;

public class WithdrawAndCgtInfo {
	private WithDrawInfo withDrawDTO;
	private CgtInfo userDTO;

	public CgtInfo getUserDTO() {
		return userDTO;
	}

	public void setUserDTO(CgtInfo userDTO) {
		this.userDTO = userDTO;
	}

	public WithDrawInfo getWithDrawDTO() {
		return withDrawDTO;
	}

	public void setWithDrawDTO(WithDrawInfo withDrawDTO) {
		this.withDrawDTO = withDrawDTO;
	}
}
