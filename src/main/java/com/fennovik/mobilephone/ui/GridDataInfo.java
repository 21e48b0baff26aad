/*
 * Declares GridDataInfo as a class with no fields or methods.
 */
package com.fennovik.mobilephone.ui;

public class GridDataInfo {
}
