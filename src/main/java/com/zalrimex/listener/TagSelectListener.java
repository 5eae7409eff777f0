/*
 * Single-method callback that hands the listener a list of strings on click.
 */
package com.zalrimex.listener;

import java.util.List;

public interface TagSelectListener {

    void onClick(List<String> data);
}
