/*
 * Empty class that declares a type with no fields or methods.
 */
package com.syvatia.shop2.model.syvatiaBean.login;

public class login {
}
