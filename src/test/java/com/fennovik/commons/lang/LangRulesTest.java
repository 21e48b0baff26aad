/*
 * Checks the static text helpers on their own: server date strings reformatted or passed back
 * unchanged, numbers parsed with a fallback value, and mobile, account and identity numbers
 * checked by their shape.
 */
package com.fennovik.commons.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Text rules the screens rest on: server dates shown, amounts parsed, form fields checked. */
public class LangRulesTest {

	@Test
	public void serverDatesAreShownFormattedOrLeftAsSent() {
		assertEquals("2015-03-09", DateUtils.format_YYYY_MM_DD("20150309"));
		assertEquals("09:30:05", DateUtils.format_HH_MM_SS("093005"));
		// A string already dashed, or one whose month is 13, comes back exactly as passed instead
		// of being reformatted.
		assertEquals("2015-3-9", DateUtils.format_YYYY_MM_DD("2015-3-9"));
		assertEquals("20151309", DateUtils.format_YYYY_MM_DD("20151309"));
	}

	@Test
	public void badNumbersFallBackToDefaults() {
		assertEquals(12, NumberUtils.toInt("12"));
		// A decimal string is no int, so the default 0 comes back rather than a truncated 1.
		assertEquals(0, NumberUtils.toInt("1.5"));
		assertEquals(0f, NumberUtils.toFloat(""), 0f);
		assertEquals(-1f, NumberUtils.toFloat(null, -1f), 0f);
		assertTrue(NumberUtils.isDigits("600"));
		assertFalse(NumberUtils.isDigits("60a"));
	}

	@Test
	public void formFieldsAreValidated() {
		// Mobile numbers pass only with 11 digits and a leading 1: a leading 2 or ten digits
		// fails.
		assertTrue(ValidateUtil.isMobileNumber("13800138000"));
		assertFalse(ValidateUtil.isMobileNumber("23800138000"));
		assertFalse(ValidateUtil.isMobileNumber("1380013800"));
		assertTrue(ValidateUtil.isAccountNumber("6222020200112233445"));
		assertFalse(ValidateUtil.isAccountNumber("62220202001"));
		assertTrue(ValidateUtil.isIdentityCard("11010519491231002X"));
		assertTrue(ValidateUtil.isIdentityCard("110105491231002"));
		assertFalse(ValidateUtil.isIdentityCard("1101051949123100"));
	}
}
