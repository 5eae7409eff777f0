/*
 * Declares an empty class with no fields or methods.
 */
package com.zalrimex.util;

public class BitmapConfig {
	
}
