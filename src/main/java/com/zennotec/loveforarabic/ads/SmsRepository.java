/*
 * Static helpers over two data sources: the DbManager singleton's "fav" and "sent" tables, and
 * JSON files in the app's assets. Database helpers fetch rows with getMessages and replace a
 * non-ArrayList result, including null, with an empty list. Asset loaders parse a JSON array of
 * objects and print read or parse errors instead of throwing, so a missing file or malformed JSON
 * gives an empty result. Short toasts for the list adapter are shown here too.
 */
package com.zennotec.loveforarabic.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.FavoriteSms;
import com.zennotec.loveforarabic.model.Sms;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zennotec.utilitylib.AssetUtils;
import zennotec.utilitylib.SmsTextUtils;

public class SmsRepository {


  /**
   * Returns the raw FavoriteSms list from the "fav" table.
   */
  public  static  ArrayList getFavoriteMessages(Activity activity, Context context){

    DbManager dbManager = DbManager.getInstance();
    ArrayList<FavoriteSms> favorites = dbManager.getMessages("fav");
    // instanceof is false for null, so a null result from getMessages becomes an empty list.
    if (!(favorites instanceof  ArrayList)) {
      favorites = new ArrayList<>();
    }

    return favorites;
  }

  /**
   * Keys each favorite's message text to its category id; if two rows share a text, the later
   * row's category wins.
   */
  public  static  Map<String, Integer>  getFavoriteCategoryMap(){

    DbManager dbManager = DbManager.getInstance();
    ArrayList<FavoriteSms> favorites = dbManager.getMessages("fav");
    if (!(favorites instanceof  ArrayList)) {
      favorites = new ArrayList<>();
    }
    Map<String, Integer> smsCategoryMap = new HashMap<>();
    for (int i = 0; i < favorites.size(); i++) {
      smsCategoryMap.put(favorites.get(i).getMessage(), favorites.get(i).getCategoryId());

    }

    return smsCategoryMap;
  }



  /**
   * Parses category.txt from assets as a JSON array and collects each object's Name in file order,
   * adding null where a row lacks one.
   */
  public static List<String> loadCategoryNames(Activity activity){
    JSONObject  map;
    String filePath = "category.txt";
    JSONParser parser = new JSONParser();
    List<String> categoryNames = new ArrayList<String>();


    try {
      BufferedReader bufferedReader = null;

      bufferedReader = new BufferedReader(new InputStreamReader(activity.getAssets().open(filePath)));

      JSONArray rows = (JSONArray) parser.parse(bufferedReader);
      bufferedReader.close();
      String name ;

      for (int i = 0; i < rows.size(); i++) {
        map = (JSONObject) rows.get(i);
        name = (String) map.get("Name");
        categoryNames.add(name);
      }

    }catch (FileNotFoundException e) {
      e.printStackTrace();
    }catch (IOException e) {
      e.printStackTrace();
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return categoryNames;

  }

  /**
   * Scans every row for an ID string equal to categoryId and fills the NAME and LINK keys; with
   * repeated IDs the last match wins, and no match gives an empty map.
   */
  public static Map<String, String> loadCategoryById(Activity activity,  String categoryId){
    JSONObject  map;
    String filePath = "category.txt";
    JSONParser parser = new JSONParser();
    Map<String,String> categoryMap = new HashMap<>();


    try {
      BufferedReader bufferedReader = null;

      bufferedReader = new BufferedReader(new InputStreamReader(activity.getAssets().open(filePath)));

      JSONArray rows = (JSONArray) parser.parse(bufferedReader);
      bufferedReader.close();
      String name ;
      String link ;
      String rowCategoryId ;

      for (int i = 0; i < rows.size(); i++) {
        map = (JSONObject) rows.get(i);
        rowCategoryId = (String) map.get("ID");

        // categoryId must be non-null because equals is called on it.
        if(categoryId.equals(rowCategoryId)){
          name = (String) map.get("Name");
          link = (String) map.get("Link");
          categoryMap.put("NAME", name);
          categoryMap.put("LINK", link);
        }

      }

    }catch (FileNotFoundException e) {
      e.printStackTrace();
    }catch (IOException e) {
      e.printStackTrace();
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return categoryMap;

  }

  public  static void showToast(Context context, String message){
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

  }

  /**
   * Writes through the DbManager singleton into the named table.
   */
  public static void saveMessage(FavoriteSms fMessage, String table){
    DbManager dbManager = DbManager.getInstance();
    dbManager.insertMessage(fMessage, table);
  }

  /**
   * Rebuilds the favorite map from the database on each call, then checks the text at position.
   * Position must be in range for a non-empty list; for example, size 3 allows 0 to 2.
   */
  public  static boolean isFavorite(List<Sms> posts, int position){
    Boolean isFavorite = false;
    Map<String, Integer> favoriteCategories =  SmsRepository.getFavoriteCategoryMap();
    if(posts != null && posts.size()>0 && favoriteCategories.containsKey(posts.get(position).getText())){
      isFavorite = true ;
    }
    return isFavorite;
  }

  /**
   * A null or non-ArrayList result counts as zero.
   */
  public  static  int  countFavorites(){
    int count = 0;
    DbManager dbManager= DbManager.getInstance();
    ArrayList<FavoriteSms> messages = dbManager.getMessages("fav");
    if (!(messages instanceof  ArrayList)) {
      messages = new ArrayList<>();
    }else{
      count = messages.size();
    }

    return count;
  }

  /**
   * Like the favorites loader, this returns the raw "sent" rows.
   */
  public  static  ArrayList  getSentMessages(Activity  activity, Context context){
    DbManager dbManager= DbManager.getInstance();
    ArrayList<FavoriteSms> favorites =dbManager.getMessages("sent");
    if (!(favorites instanceof  ArrayList)) {
      favorites = new ArrayList<>();
    }
    return favorites;


  }



  /**
   * Each object's SMS string is normalized by SmsTextUtils and then passes through Sms.setText's
   * own replacements.
   */
  public static ArrayList<Sms> loadMessagesFromAsset(Activity activity, String filePath){
      ArrayList<Sms>  smsMessages = new ArrayList<>();

      try {
        BufferedReader bufferedReader = null;

        bufferedReader = AssetUtils.openReader(activity, filePath);

        JSONParser parser = new JSONParser();
        JSONArray messages = (JSONArray) parser.parse(bufferedReader);
        bufferedReader.close();
        for (int i = 0; i < messages.size(); i++) {
          String sms = (String) ((JSONObject) messages.get(i)).get("SMS");
          Sms s = new Sms();
          sms = SmsTextUtils.normalize(sms);
          s.setText(sms);
          smsMessages.add(s);
        }

      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        // This catch also covers runtime errors, so a failure part way, such as an element that is
        // not a JSON object, ends the loop and returns the messages read so far.
        e.printStackTrace();
      }
    return smsMessages;

  }



}
