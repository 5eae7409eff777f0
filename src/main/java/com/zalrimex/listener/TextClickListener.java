/*
 * Single-method callback that passes one string to the listener on click.
 */
package com.zalrimex.listener;

public interface TextClickListener {

     void onClick(String text);
}
