/*
 * Single-method callback that takes one string value.
 */
package com.dalranix.tools;

public interface IQuality_String {
    void fun(String s);
}
