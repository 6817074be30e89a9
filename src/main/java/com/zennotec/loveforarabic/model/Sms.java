/*
 * Serializable holder of one message text; setText requires non-null input.
 */
package com.zennotec.loveforarabic.model;

import java.io.Serializable;

public class Sms implements Serializable {
  String text;

  public  String getText(){
    return this.text;
  }

  public  void setText(String text){
     // The doubled sequence is replaced first, since otherwise each half would become an
     // apostrophe.
     String rtext =  text.replaceAll("\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd", " ");
    this.text = rtext.replaceAll("\u00ef\u00bf\u00bd","'");
  }



}
