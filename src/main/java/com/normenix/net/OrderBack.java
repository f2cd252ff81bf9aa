/*
 * Plain holder for a recharge result: user, order, amount, partner and extra data.
 */
package com.normenix.net;

/**
 * 充值结果, 随消息100交给充值handler
 */
public class OrderBack
{
	public String userId;
	public String orderId;
	public float amount;
	public String partnerId;
	public String attach;
}
