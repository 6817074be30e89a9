/*
 * Lazily created, process-wide cache holding a Hashtable of entries. getInstance creates it once,
 * rechecking the field inside a lock shared by all callers.
 */
package com.zennotec.loveforarabic.model;

import java.util.Hashtable;

/**
 * In-memory cache
 */
public class SmsCache {
  private final String tag = SmsCache.class.getSimpleName();
  private static  SmsCache instance;

  private final Hashtable<String, Object> entries;
  private String pendingValue = null;

  private static Object lock = new Object();

  private SmsCache(){
    entries = new Hashtable<String, Object>();
  }


  public static SmsCache getInstance(){
    if(instance != null) {
      return instance;
    }else{

      synchronized (lock){
        if(instance != null ){
          return instance;

        }else {
          instance = new SmsCache();
        }
      }
    }
    return instance;
  }



}
