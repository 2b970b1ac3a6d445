/*
 * Empty Serializable base type; subclasses inherit only the Serializable contract, no fields or
 * behaviour.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
