/*
 * Declares an empty class with no fields, accessors or behavior.
 */
package com.dalranix.JsonBean.dc;

public class WalkProject {
}
