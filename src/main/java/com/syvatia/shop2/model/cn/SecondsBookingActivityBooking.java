/*
 * Groups three kinds of promotional entry: one seckill entry, a list of activity entries and one
 * sample (presale) entry, each with a type, a type name and an image. The nested classes are
 * inner, not static, so each needs an enclosing instance to be created. Serializing one of them
 * also serializes its outer object, which therefore has to be Serializable, as it is.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

/*
热销时段\活动\预售
 */
public class SecondsBookingActivityBooking implements Serializable {
    public seckill seckill;
    public List<activity> activity;
    public sample sample;
    //seckill类型  秒杀
    public class seckill implements Serializable{
        /**
         * type is a boxed Integer, so it is null when unset, and unboxing it to int would then
         * throw NullPointerException.
         */
        public Integer type;
        public String typeName;
        public String secSystemTime;
        public String secCreateTime;
        public String img;
        public String title;
        public String merit;

        /**
         * Although it is written with no arguments, this inner-class constructor still takes the
         * enclosing instance implicitly, as in outer.new seckill().
         */
        public seckill() {
        }

        @Override
        public String toString() {
            return "seckill{" +
                    "type=" + type +
                    ", typeName='" + typeName + '\'' +
                    ", secSystemTime='" + secSystemTime + '\'' +
                    ", secCreateTime='" + secCreateTime + '\'' +
                    ", img='" + img + '\'' +
                    ", title='" + title + '\'' +
                    ", merit='" + merit + '\'' +
                    '}';
        }
    }
    //activity类型  活动
    public class activity implements Serializable{
        public Integer type;
        public String typeName;
        public String title;
        public String img;
        public String merit;
        public String sales;
        /**
         * activitiesId is a boxed Long and may be null, while sales is kept as a String.
         */
        public Long activitiesId;

        public activity() {
        }

        @Override
        public String toString() {
            return "activity{" +
                    "type=" + type +
                    ", typeName='" + typeName + '\'' +
                    ", title='" + title + '\'' +
                    ", img='" + img + '\'' +
                    ", merit='" + merit + '\'' +
                    ", sales='" + sales + '\'' +
                    ", activitiesId=" + activitiesId +
                    '}';
        }
    }
    //sample类型  预售
    public class sample implements Serializable{
        public Integer type;
        public String typeName;
        public String img;

        public sample() {
        }

        @Override
        public String toString() {
            return "sample{" +
                    "type=" + type +
                    ", typeName='" + typeName + '\'' +
                    ", img='" + img + '\'' +
                    '}';
        }
    }

    public SecondsBookingActivityBooking() {
    }

    public seckill getSeckill() {
        return seckill;
    }

    public void setSeckill(SecondsBookingActivityBooking.seckill seckill) {
        this.seckill = seckill;
    }

    public List<activity> getActivity() {
        return activity;
    }

    public void setActivity(List<activity> activity) {
        this.activity = activity;
    }

    public sample getSample() {
        return sample;
    }

    public void setSample(sample sample) {
        this.sample = sample;
    }

    /**
     * Nests each part's own toString; the activity list prints through List.toString as
     * [activity{...}, ...], and a null part prints as null.
     */
    @Override
    public String toString() {
        return "SecondsBookingActivityBooking{" +
                "seckill=" + seckill +
                ", activity=" + activity +
                ", sample=" + sample +
                '}';
    }
}
