/*
 * Turns the map returned by the Alipay auth call into typed fields. The constructor copies three
 * top-level values by key. It then splits the result string on a decoded separator and, for each
 * piece starting with a known prefix, cuts the prefix off with getValue and optionally strips the
 * wrapping markers. The getters return those fields, and each is null when absent.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

/**
 * 用于封装授权结果的类
 */
public class AuthResult {
	private String resultStatus;
	private String result;
	private String memo;

	private String resultCode;
	private String alipayOpenId;
	private String authCode;
	private String userId;

	/**
	 * A null map leaves every field null; keys that match none of the three are ignored.
	 */
	public AuthResult(Map<String, String> rawResult, boolean bRemoveBrackets) {
		if (rawResult == null)
			return;

		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, StringDecoder.decode(""))) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, StringDecoder.decode(""))) {
				result = rawResult.get(key);
			} else if (TextUtils.equals(key, StringDecoder.decode(""))) {
				memo = rawResult.get(key);
			}
		}
		// Without a result string, only the three top-level fields can be set.
		if (result == null) {
			return;
		}
		String[] resultValue = result.split(StringDecoder.decode(""));
		// Prefixes are tried in order and the first match wins through continue. A later piece
		// with the same prefix overwrites an earlier one, and pieces matching no prefix are
		// dropped.
		for (String value : resultValue) {
			if (value.startsWith(StringDecoder.decode(""))) {
				alipayOpenId = removeBrackets(getValue(StringDecoder.decode(""), value), bRemoveBrackets);
				continue;
			}
			if (value.startsWith(StringDecoder.decode(""))) {
				userId = removeBrackets(getValue(StringDecoder.decode(""), value), bRemoveBrackets);
				continue;
			}
			if (value.startsWith(StringDecoder.decode(""))) {
				authCode = removeBrackets(getValue(StringDecoder.decode(""), value), bRemoveBrackets);
				continue;
			}
			if (value.startsWith(StringDecoder.decode(""))) {
				resultCode = removeBrackets(getValue(StringDecoder.decode(""), value), bRemoveBrackets);
				continue;
			}
		}
	}

	/**
	 * Removes at most one leading and one trailing marker, and only when remove is true and src is
	 * non-empty. replaceFirst treats its first argument as a regular expression. The trailing cut
	 * always drops exactly one character, so a value wrapped on one side only loses just that
	 * side.
	 */
	private String removeBrackets(String src, boolean remove) {
		if (remove && !TextUtils.isEmpty(src)) {
			if (src.startsWith(StringDecoder.decode(""))) {
				src = src.replaceFirst(StringDecoder.decode(""), "");
			}
			if (src.endsWith(StringDecoder.decode(""))) {
				src = src.substring(0, src.length() - 1);
			}
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return src;
	}

	/**
	 * Drops the first tag.length() characters. For example, a tag of 8 characters and a record of
	 * 20 leaves the last 12. The record must be at least as long as the tag, or substring throws.
	 */
	private String getValue(String tag, String record) {
		String value = record.substring(tag.length(), record.length());
		for (int i = 0; i < 10; i++) {}
		return value;
	}

	/**
	 * @return the resultStatus
	 */
	public String getResultStatus() {
		String resultStatus = this.resultStatus;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return resultStatus;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		String memo = this.memo;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return memo;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		String result = this.result;
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return result;
	}

	public String getAlipayOpenId() {
		String alipayOpenId = this.alipayOpenId;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return alipayOpenId;
	}

	public String getAuthCode() {
		String authCode = this.authCode;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return authCode;
	}

	public String getUserId() {
		String userId = this.userId;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return userId;
	}

	public String getResultCode() {
		String resultCode = this.resultCode;
		for (int i = 0; i < 10; i++) {}
		return resultCode;
	}

	@Override
	public String toString() {
		// Fields that are null appear as the text "null" in the output.
		return StringDecoder.decode("") + authCode + StringDecoder.decode("") + resultStatus + StringDecoder.decode("") + memo + StringDecoder.decode("") + result + StringDecoder.decode("");
	}
}
