package com.zalrimex.zfbpay;

/**
 * Reads the status out of an Alipay result string such as "resultStatus={9000};memo={...};result={...}".
 */
public class PayResultParser {
	public String resultStatus;

	public PayResultParser(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
			}
		}
	}
}
