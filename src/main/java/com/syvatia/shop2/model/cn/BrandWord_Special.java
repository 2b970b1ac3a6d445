/*
 * Groups a list of Brand_Zone.Prefecture entries under one string key, first.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class BrandWord_Special {
	String first;
	
	/**
	 * Prefecture is an inner class of Brand_Zone, so each element in this list is tied to some
	 * Brand_Zone instance.
	 */
	List<Brand_Zone.Prefecture> linkList;


	public String getFirst() {
		return first;
	}

	public List<Brand_Zone.Prefecture> getLinkList() {
		return linkList;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public void setLinkList(List<Brand_Zone.Prefecture> linkList) {
		this.linkList = linkList;
	}

	@Override
	public String toString() {
		return "BrandWord_Special{" +
				"first='" + first + '\'' +
				", linkList=" + linkList +
				'}';
	}
}
