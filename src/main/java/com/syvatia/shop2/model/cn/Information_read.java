/*
 * Response envelope for an article read update: code, date and message strings around one Read_Num
 * that carries the article's full record. Fields are public and also have accessors, so callers
 * may use either. Read_Num is an inner class, so each one belongs to an enclosing
 * Information_read.
 */
package com.syvatia.shop2.model.cn;

/**
 * 更新阅读数据
 */

public class Information_read {

    public String return_code;
    /**
     * A single object, not a list; printing the envelope prints it through Read_Num.toString.
     */
    public Read_Num return_context;
    public String return_date;
    public String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public Read_Num getReturn_context() {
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

    public void setReturn_context(Read_Num return_context) {
        this.return_context = return_context;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    /**
     * The content is not quoted, unlike the string fields, because it is an object with its own
     * toString.
     */
    @Override
    public String toString() {
        return "Information_read{" +
                "return_code='" + return_code + '\'' +
                ", return_context=" + return_context +
                ", return_date='" + return_date + '\'' +
                ", return_msg='" + return_msg + '\'' +
                '}';
    }
    /**
     * Inner, not static, so it can only be created with an enclosing Information_read, for example
     * outer.new Read_Num().
     */
    public class Read_Num{
        public String categoryId;
        public String title;
        /**
         * Counts here are Strings, unlike the int counts in Information_Collection.Information, so
         * they must be parsed before arithmetic; adding one to "5" needs Integer.parseInt first.
         */
        public String goodNum;
        public String readNum;
        /**
         * top, good and favorite are text flags rather than booleans, so tests on them compare
         * strings.
         */
        public String top;
        public String good;
        public String reviewNum;
        public String createDate;
        public String author;
        public String imgUrl;
        public String favorite;
        public String infoId;
        public String context;

        /**
         * Accessors mirror the public fields one for one and add no checks or conversion.
         */
        public String getCategoryId() {
            return categoryId;
        }

        public String getTitle() {
            return title;
        }

        public String getGoodNum() {
            return goodNum;
        }

        public String getReadNum() {
            return readNum;
        }

        public String getTop() {
            return top;
        }

        public String getGood() {
            return good;
        }

        public String getReviewNum() {
            return reviewNum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getAuthor() {
            return author;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getFavorite() {
            return favorite;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getContext() {
            return context;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setGoodNum(String goodNum) {
            this.goodNum = goodNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public void setReviewNum(String reviewNum) {
            this.reviewNum = reviewNum;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setFavorite(String favorite) {
            this.favorite = favorite;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setContext(String context) {
            this.context = context;
        }

        /**
         * Fields print in alphabetical order of name, author first and top last, not in
         * declaration order; every value, counts included, is quoted since all are strings.
         */
        @Override
        public String toString() {
            return "Read_Num{" +
                    "author='" + author + '\'' +
                    ", categoryId='" + categoryId + '\'' +
                    ", context='" + context + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", favorite='" + favorite + '\'' +
                    ", good='" + good + '\'' +
                    ", goodNum='" + goodNum + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", infoId='" + infoId + '\'' +
                    ", readNum='" + readNum + '\'' +
                    ", reviewNum='" + reviewNum + '\'' +
                    ", title='" + title + '\'' +
                    ", top='" + top + '\'' +
                    '}';
        }
    }
}
