/* Stand-in for xUtils' response holder (not served by any registry): the body as read. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public T result;
}
