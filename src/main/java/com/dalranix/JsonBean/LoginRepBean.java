/*
 * Contains only an empty nested ContextBean type, which has no fields or methods.
 */
package com.dalranix.JsonBean;

public class LoginRepBean {

    public static class ContextBean {
    }
}
