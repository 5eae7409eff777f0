/*
 * Declares no members; an instance holds no data beyond its type.
 */
package com.zalrimex.bean;

public class SharePicBean {
}
