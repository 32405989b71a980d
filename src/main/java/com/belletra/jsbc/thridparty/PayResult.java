/*
 * Defines the callback that Fee.pay runs on success, either at once after a gold payment or
 * through the handler given to doPay.
 */
package com.belletra.jsbc.thridparty;

public interface PayResult {

	enum Result {
		FAILED
	}

	void paySuccess();
}
