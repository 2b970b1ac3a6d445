/*
 * Carries a chosen string and, optionally, a region string.
 */
package com.syvatia.shop2.event;

public class ChooseCountriesEvent {
    public String chooseCountriesRegions;
    public String choose;

    public ChooseCountriesEvent(String choose, String chooseCountriesRegions) {
        this.choose = choose;
        this.chooseCountriesRegions = chooseCountriesRegions;
    }

    /**
     * Leaves chooseCountriesRegions null, so receivers must handle its absence.
     */
    public ChooseCountriesEvent(String choose) {
        this.choose = choose;
    }
}
