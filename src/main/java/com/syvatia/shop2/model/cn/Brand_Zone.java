/*
 * Brand area record: one Content header and a list of Prefecture entries, both shaped as context
 * text, image URL and uuid. brandList starts as an empty ArrayList, so getBrandList returns a list
 * rather than null until setBrandList replaces it, possibly with null.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌专区实体类
 *
 */
public class Brand_Zone implements Serializable {

	public Content area;

	List<Prefecture> brandList = new ArrayList<Prefecture>();

	public Content getArea() {
		return area;
	}

	public List<Prefecture> getBrandList() {
		return brandList;
	}

	public void setArea(Content area) {
		this.area = area;
	}

	public void setBrandList(List<Prefecture> brandList) {
		this.brandList = brandList;
	}

	/**
	 * Inner, not static: creating one needs an enclosing Brand_Zone, as in zone.new Prefecture(),
	 * and serializing it also writes that Brand_Zone, which works only while Brand_Zone stays
	 * Serializable.
	 */
	public class Prefecture implements Serializable{
		private String context;
		private String imgUrl;
		private String uuid;


		public String getContext() {
			return context;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getUuid() {
			return uuid;
		}

		public void setContext(String context) {
			this.context = context;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		@Override
		public String toString() {
			return "Prefecture{" +
					"context='" + context + '\'' +
					", imgUrl='" + imgUrl + '\'' +
					", uuid='" + uuid + '\'' +
					'}';
		}
	}

	/**
	 * Same three fields as Prefecture but a distinct type, so one cannot be assigned to the other.
	 */
	public class Content implements Serializable{
		private String context;
		private String imgUrl;
		private String uuid;

		public String getContext() {
			return context;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getUuid() {
			return uuid;
		}

		public void setContext(String context) {
			this.context = context;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		@Override
		public String toString() {
			return "Content{" +
					"context='" + context + '\'' +
					", imgUrl='" + imgUrl + '\'' +
					", uuid='" + uuid + '\'' +
					'}';
		}
	}

	@Override
	public String toString() {
		// A fresh instance prints Analysis{area=null, brandList=[]}; list elements print through
		// Prefecture.toString.
		return "Analysis{" +
				"area=" + area +
				", brandList=" + brandList +
				'}';
	}
}
