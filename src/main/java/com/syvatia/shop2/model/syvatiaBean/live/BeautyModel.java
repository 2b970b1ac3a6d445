/*
 * Carries one set of beauty and filter settings between Android components by implementing
 * Parcelable. writeToParcel writes the eight fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Fields are public and
 * also have getters and setters, so both routes touch the same storage.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 美颜数据model
 */

public class BeautyModel implements Parcelable {

    public int mBeautyStyle;//美颜类型
    public int mBeautyLevel;//美颜级别
    public int mWhiteLevel;//美白级别
    public int mRuddyLevel;//红润级别
    /**
     * The only float field; it is written with writeFloat and read with readFloat, in fifth place.
     */
    public float strength;
    public int  choosePostion;
    public int filterPostion;
    public int chooseType;

    /**
     * Leaves every field at zero; it must be declared because adding the Parcel constructor
     * removes the implicit no-argument one.
     */
    public BeautyModel() {
    }

    public int getChoosePostion() {
        return choosePostion;
    }

    public int getChooseType() {
        return chooseType;
    }

    public int getFilterPostion() {
        return filterPostion;
    }

    public float getStrength() {
        return strength;
    }

    public int getmBeautyLevel() {
        return mBeautyLevel;
    }

    public int getmBeautyStyle() {
        return mBeautyStyle;
    }

    public int getmRuddyLevel() {
        return mRuddyLevel;
    }

    public int getmWhiteLevel() {
        return mWhiteLevel;
    }

    public void setChoosePostion(int choosePostion) {
        this.choosePostion = choosePostion;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public void setFilterPostion(int filterPostion) {
        this.filterPostion = filterPostion;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setmBeautyLevel(int mBeautyLevel) {
        this.mBeautyLevel = mBeautyLevel;
    }

    public void setmBeautyStyle(int mBeautyStyle) {
        this.mBeautyStyle = mBeautyStyle;
    }

    public void setmRuddyLevel(int mRuddyLevel) {
        this.mRuddyLevel = mRuddyLevel;
    }

    public void setmWhiteLevel(int mWhiteLevel) {
        this.mWhiteLevel = mWhiteLevel;
    }

    @Override
    public String toString() {
        return "BeautyModel{" +
                "mBeautyStyle=" + mBeautyStyle +
                ", mBeautyLevel=" + mBeautyLevel +
                ", mWhiteLevel=" + mWhiteLevel +
                ", mRuddyLevel=" + mRuddyLevel +
                ", strength=" + strength +
                ", choosePostion=" + choosePostion +
                ", filterPostion=" + filterPostion +
                ", chooseType=" + chooseType +
                '}';
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel holds no field names, so each write must line up with the read at the same position
     * in the Parcel constructor; a new field has to be added at the same place in both. The flags
     * argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mBeautyStyle);

        parcel.writeInt(mBeautyLevel);

        parcel.writeInt(mWhiteLevel);

        parcel.writeInt(mRuddyLevel);

        parcel.writeFloat(strength);

        parcel.writeInt(choosePostion);

        parcel.writeInt(filterPostion);

        parcel.writeInt(chooseType);

    }

    /**
     * Android uses this static field to rebuild instances: createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<BeautyModel> CREATOR = new Creator<BeautyModel>() {
        @Override
        public BeautyModel createFromParcel(Parcel in) {
            return new BeautyModel(in);
        }

        @Override
        public BeautyModel[] newArray(int size) {
            return new BeautyModel[size];
        }
    };

    protected BeautyModel(Parcel in) {
        mBeautyStyle = in.readInt();
        mBeautyLevel = in.readInt();
        mWhiteLevel = in.readInt();
        mRuddyLevel = in.readInt();
        strength = in.readFloat();
        choosePostion = in.readInt();
        filterPostion = in.readInt();
        chooseType = in.readInt();
    }
}
