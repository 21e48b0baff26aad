/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.fennovik.mobilephone.base;

public interface IActionBarManager {
}
