package com.quavafen.stepaward.business.net.bean.account;

/**
 * The server's answer to the account's cash balance request (AccountApi); the app reads none of its fields.
 */
public class Cash {
}
