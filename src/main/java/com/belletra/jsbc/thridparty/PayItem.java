/*
 * Holds the data for one purchasable item; a priceGold of 0 means Fee.pay never charges the item
 * in gold.
 */
package com.belletra.jsbc.thridparty;

/**
 * 付费点
 */
public class PayItem {

	public String name;
	public int priceGold;
	public int priceRmb;// 分
	public int buyNum;
	public int giveGold;
	public String payId;
	public String payCode;
	public String desc;
}
