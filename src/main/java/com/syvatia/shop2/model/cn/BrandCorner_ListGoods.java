/*
 * Wraps one brand-corner response: a return code, message and date around an Analysis payload
 * describing the brand store. The outer fields are read and written through accessors, and
 * return_context is also public. toString nests Analysis.toString, so logging the outer object
 * prints the store record too.
 */
package com.syvatia.shop2.model.cn;

public class BrandCorner_ListGoods {

	private String return_code;

	/**
	 * Public as well as behind getReturn_context, so callers can assign it directly without going
	 * through the setter.
	 */
	public Analysis return_context;

	private String return_date;

	private String return_msg;



	public String getReturn_code() {
		return return_code;
	}



	public Analysis getReturn_context() {
		return return_context;
	}



	public String getReturn_date() {
		return return_date;
	}



	public String getReturn_msg() {
		return return_msg;
	}



	public void setReturn_code(String return_code) {
		this.return_code = return_code;
	}



	public void setReturn_context(Analysis return_context) {
		this.return_context = return_context;
	}



	public void setReturn_date(String return_date) {
		this.return_date = return_date;
	}



	public void setReturn_msg(String return_msg) {
		this.return_msg = return_msg;
	}



	/**
	 * Concatenation renders null as the text null; with only return_code "0" set the output is
	 * BrandCorner_ListGoods{return_code='0', return_context=null, return_date='null',
	 * return_msg='null'}, with return_context unquoted.
	 */
	@Override
	public String toString() {
		return "BrandCorner_ListGoods{" +
				"return_code='" + return_code + '\'' +
				", return_context=" + return_context +
				", return_date='" + return_date + '\'' +
				", return_msg='" + return_msg + '\'' +
				'}';
	}



	/**
	 * Non-static inner class: code that builds one needs an enclosing BrandCorner_ListGoods, as in
	 * outer.new Analysis(), and each instance keeps a reference to that outer object.
	 */
	public class Analysis{

        private String address;

        /**
         * approve and goodsQuantity are Strings here, unlike the boolean and int of the same names
         * in BrandApp and BusinessHome, so callers must parse them before testing or counting.
         */
        private String approve;

        private String brandId;

        private String goodsQuantity;

        private String intro;

        private String logoImg;

        private String brandName;

        private String openDate;

        private String companyName;

        private String serviceInfo;

        private String storeImg;
        /**
         * These four public fields have no accessors and are left out of toString, so they never
         * show in logged output.
         */
        public String collectedNum; // 关注商品
        public String brandNum; // 品牌数量
        public String brandCompanyId ; // 品牌商编号
        public String companyId ; // 合作商id

        public String getAddress() {
            return address;
        }

        public String getApprove() {
            return approve;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getGoodsQuantity() {
            return goodsQuantity;
        }

        public String getIntro() {
            return intro;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getOpenDate() {
            return openDate;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getServiceInfo() {
            return serviceInfo;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setApprove(String approve) {
            this.approve = approve;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setGoodsQuantity(String goodsQuantity) {
            this.goodsQuantity = goodsQuantity;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setServiceInfo(String serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public void setStoreImg(String storeImg) {
            this.storeImg = storeImg;
        }

        @Override
        public String toString() {
            // Prints the eleven private fields, with companyName moved to the end; a null shows as
            // the text null inside quotes, e.g. intro='null'.
            return "Analysis{" +
                    "address='" + address + '\'' +
                    ", approve='" + approve + '\'' +
                    ", brandId='" + brandId + '\'' +
                    ", goodsQuantity='" + goodsQuantity + '\'' +
                    ", intro='" + intro + '\'' +
                    ", logoImg='" + logoImg + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", openDate='" + openDate + '\'' +
                    ", serviceInfo='" + serviceInfo + '\'' +
                    ", storeImg='" + storeImg + '\'' +
                    ", companyName='" + companyName + '\'' +
                    '}';
        }
    }
}
