package com.syvatia.shop2.model.cn;

public class CarEvent {
    public String conditon_1;
    public String conditon_2;
    public int kind;
    /**
     * This form leaves conditon_2 null; use the three-argument one to set it.
     */
    public CarEvent(String c_1,int k){
        this.conditon_1 = c_1;
        this.kind = k;
    }
    public CarEvent(String c_1,String c_2,int k){
        this.conditon_1 = c_1;
        this.conditon_2 = c_2;
        this.kind = k;
    }
}
