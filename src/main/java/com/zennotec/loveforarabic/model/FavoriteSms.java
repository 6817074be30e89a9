/*
 * Parcelable record of a saved message: its text, category id and list position. writeToParcel
 * writes category id, then position, then message, and CREATOR reads them back in that same order.
 * subIndex and logTag are not parcelled, so a copy rebuilt from a parcel has subIndex 0 and the
 * default tag.
 */
package com.zennotec.loveforarabic.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.logging.Logger;

public class FavoriteSms implements Parcelable {

   private  int categoryId;
  private String message;
  private  int position;

  int subIndex;


  String logTag = "FavoriteSMS";

  public int getSubIndex() {
    return subIndex;
  }

  public void setSubIndex(int subIndex) {
    this.subIndex = subIndex;
  }

  public void setMessage(String message){
    this.message = message;

  }

  public int getCategoryId(){
    return  this.categoryId;
  }
  public void setCategoryId(int categoryId){
    this.categoryId = categoryId;
  }

  public String getMessage(){
    return  this.message;
  }

  public void setPosition(int position){
    this.position = position;
  }
  public int getPosition(){
    return  this.position;
  }

  @Override
  public int describeContents() {
    // Zero, since the parcel carries only ints and a string and no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Logger.log(logTag, "writeToParcel..." + flags, 11);
    dest.writeInt(categoryId);
    dest.writeInt(position);
    dest.writeString(message);

  }

  public static final Creator<FavoriteSms> CREATOR = new Creator<FavoriteSms>() {
    @Override
    public FavoriteSms createFromParcel(Parcel in) {
      // Read back in the order writeToParcel wrote them.
      FavoriteSms sms = new FavoriteSms();
      sms.setCategoryId(in.readInt());
      sms.setPosition(in.readInt());
      sms.setMessage(in.readString());
      return sms;
    }

    @Override
    public FavoriteSms[] newArray(int size) {
      return new FavoriteSms[size];
    }
  };


}
