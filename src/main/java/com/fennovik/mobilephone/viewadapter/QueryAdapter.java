/*
 * Declares an empty public class with no fields or methods.
 */
package com.fennovik.mobilephone.viewadapter;

public class QueryAdapter {
}
