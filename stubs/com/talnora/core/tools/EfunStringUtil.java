/*
 * Replacement for the maker's core library (com.talnora.core), written here: string checks.
 */
package com.talnora.core.tools;

public class EfunStringUtil {

	/** Both null and "" count as empty. */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}
}
