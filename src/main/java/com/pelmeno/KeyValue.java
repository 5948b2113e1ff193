/*
 * Immutable pair of a string key and a typed value, both fixed at construction.
 */
package com.pelmeno;

public class KeyValue<T>{
	public final String key;
	public final T value;
	
	public KeyValue(String key ,T value){
		this.key = key;
		this.value = value;
	}
}
