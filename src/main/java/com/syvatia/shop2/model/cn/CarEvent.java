/*
 * Carries up to two condition strings and an int kind. The one-condition constructor leaves
 * conditon_2 null, so receivers must allow for a null second condition.
 */
package com.syvatia.shop2.model.cn;

public class CarEvent {
    public String conditon_1;
    public String conditon_2;
    public int kind;
    public CarEvent(String condition1,int kind){
        this.conditon_1 = condition1;
        this.kind = kind;
    }
    public CarEvent(String condition1,String condition2,int kind){
        this.conditon_1 = condition1;
        this.conditon_2 = condition2;
        this.kind = kind;
    }
}
