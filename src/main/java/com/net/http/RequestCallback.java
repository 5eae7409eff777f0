/*
 * Adds nothing; resultType still reads a subclass's type argument through this class.
 */
package com.net.http;

public abstract class RequestCallback<T> extends JsonCallback<T> {
}
