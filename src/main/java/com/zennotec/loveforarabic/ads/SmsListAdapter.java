/*
 * Adapter for a ListView of message rows, each element an Sms or a FavoriteSms. A heart icon is
 * filled when the row's text matches, ignoring case, an entry in the favorites list the caller
 * supplies. An empty list still yields one "No Data" row. Tapping the icon tagged fav adds the
 * message to, or removes it from, both the "fav" table and that same list. Tapping an icon with
 * another tag sends the text by SMS, and tapping the row asks the hosting activity to open that
 * position.
 */
package com.zennotec.loveforarabic.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotec.loveforarabic.CustomListViewAndroidExample;
import com.zennotec.loveforarabic.R;
import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.FavoriteSms;
import com.zennotec.loveforarabic.model.Sms;

import java.util.ArrayList;

import zennotec.utilitylib.SmsUtils;
import app.logging.Logger;

public class SmsListAdapter extends BaseAdapter implements View.OnClickListener {

    /*********** Declare Used Variables *********/
    private Activity activity;
    /**
     * Holds Sms and FavoriteSms elements, possibly mixed; each row's class decides which getter
     * supplies its text.
     */
    private ArrayList items;
    /**
     * Static, so constructing any adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater=null;

    String  tag="CustomAdapter";
    public Resources resources;
    Sms currentSms = null;
    FavoriteSms currentFavorite = null;
    DbManager store;
    int lastPosition = 0;
    /**
     * Parsed with Integer.parseInt when a favorite is added, so it must be a decimal integer
     * string.
     */
    String categoryId = "";
    /**
     * The caller's list, edited here as favorites toggle, so rows bound afterwards show the new
     * icon state.
     */
    ArrayList<FavoriteSms> favorites = null;

    public SmsListAdapter(Activity activityLocal, ArrayList itemsLocal, Resources resLocal, DbManager storeLocal, int pos, String categoryIdLocal,  ArrayList<FavoriteSms> favorites) {

        /********** Take passed values **********/
        activity = activityLocal;
        items  = itemsLocal;
        this.resources = resLocal;
        store = storeLocal;
		categoryId = categoryIdLocal;
        /***********  Layout inflator to call external xml layout () **********/
        inflater = ( LayoutInflater )activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.favorites =favorites;
    }



    /********* What is the size of Passed Arraylist Size ************/
    public int getCount() {

        // An empty list reports one row, so the ListView still calls getView for the placeholder.
        if(items.size()<=0)
            return 1;
        return items.size();
    }

    /**
     * Returns the position itself rather than the element.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }




    /********* Create a holder Class to contain inflated xml file elements *********/
    public static class ViewHolder{



        public TextView titleView;

        public ImageView iconView;


    }





    /******** Depends upon data size called for each row , Create each ListView row *********/
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;
        currentSms = null;
        // currentSms is reset for every row but currentFavorite is not, so once a favorite has
        // been seen, later rows keep showing its text. An empty list's placeholder row has neither.
        if(items.size()<=0){
          currentFavorite = null;
        }else if( items.get(position) instanceof  Sms){
          currentSms = (Sms) items.get(position);
        }else {
          currentFavorite = (FavoriteSms) items.get(position);
        }


        // Only a fresh inflation looks up the title view; recycled rows take their holder from the
        // view tag.
        if(convertView==null){

            /****** Inflate tabitem.xml file for each row *******/
            vi = inflater.inflate(R.layout.tabitem, null);




            /******** View Holder Object to contain tabitem.xml file elements ********/
            holder = new ViewHolder();

            holder.titleView = (TextView) vi.findViewById(R.id.text);

            /************  Store holder in the view's tag ************/
            vi.setTag( holder );
        }
        else
            holder=(ViewHolder)vi.getTag();


        boolean isFavorite = false;
        // Skipped for the placeholder row, and a null favorites list leaves every row with the
        // outline icon.
        if(this.favorites != null && items.size()>0) {
          for (FavoriteSms f : this.favorites) {
            // Matches ignoring case, so a stored "Hello" marks a row reading "hello" as a
            // favorite.
            if (f.getMessage().equalsIgnoreCase(currentSms != null ? currentSms.getText() : currentFavorite.getMessage())) {
              isFavorite = true;
              break;
            }
          }
        }



        if(isFavorite){
          // The icon is looked up on every bind rather than once at inflation.
          holder.iconView = (ImageView) vi.findViewById(R.id.image2);
          holder.iconView.setImageResource((R.drawable.ic_favorite_black));

        }else{
          holder.iconView = (ImageView) vi.findViewById(R.id.image2);
          holder.iconView.setImageResource((R.drawable.ic_favorite_border_black));
        }

        // The single placeholder row of an empty list.
        if(items.size()<=0)
        {
            holder.titleView.setText("No Data");

        }
        else
        {
			holder.titleView.setMaxLines(2);
          if(currentFavorite != null){
            holder.titleView.setText(currentFavorite.getMessage());
          }else {

            holder.titleView.setText(currentSms.getText());
          }
          // New listeners on each bind carry the current position, so a recycled view reports the
          // row it now shows.
          holder.iconView.setOnClickListener(new ItemClickListener(position));
            vi.setOnClickListener(new ItemClickListener( position));
          }

        return vi;
    }

    /**
     * Only logs; row and icon taps are handled by ItemClickListener.
     */
    @Override
    public void onClick(View v) {
        Log.v(tag, "=====Row button clicked=====");
    }

    /********* Called when Item click in ListView ************/
    private class ItemClickListener implements View.OnClickListener {
        /**
         * Row index captured at bind time and used to reread the element from items on click.
         */
        private int position;

        ItemClickListener(int  position){
            this.position = position ;

        }

        @Override
        public void onClick(View view) {
            // An ImageView click comes from the icon; any other view is the row itself and opens
            // the message.
            if(view instanceof  ImageView) {
                Logger.log("Custom adapter", "button send sms pressed", 11);
                // Favorite and sent lists hold FavoriteSms rows: their text is acted on as an Sms.
                Sms smsItem;
                if (items.get(position) instanceof Sms) {
                  smsItem = (Sms) items.get(position);
                } else {
                  smsItem = new Sms();
                  smsItem.setText(((FavoriteSms) items.get(position)).getMessage());
                }
                // The icon must carry a non-null tag here: fav selects the favorite toggle, and
                // any other tag sends the message.
                if(((ImageView) view).getTag().equals("fav")) {
                //add or remove sms from favorties
                  if(smsItem != null) {
                    // Looks the text up in the fav table: a match is removed, otherwise a new
                    // favorite is inserted.
                    FavoriteSms favSms = store.findMessage(smsItem.getText(), "fav");
                    Logger.log("Custom adapter", "message is: " + smsItem.getText());

                    if (favSms != null) {
                      store.removeMessage(favSms, "fav");
                      ((ImageView) view).setImageResource((R.drawable.ic_favorite_border_black));

                      // Drops only the first entry whose text matches ignoring case, keeping the
                      // shared list in step with the table.
                      for (int i = 0; i < favorites.size(); i++) {
                        if (favorites.get(i).getMessage().equalsIgnoreCase(smsItem.getText())) {
                        favorites.remove(i);
                        break;
                      }
                      }

                      SmsRepository.showToast(activity, activity.getString(R.string.message_deleted));
                      return;
                    } else {
                      FavoriteSms favorite = new FavoriteSms();
                      // The stored favorite records the adapter's category and the row index at
                      // the moment of the tap.
                      favorite.setCategoryId(Integer.parseInt(categoryId));

                      Logger.log("Custom adapter", "message is at subindex: " + position);
                      favorite.setPosition(position);
                      favorite.setMessage(smsItem.getText());
                      store.insertMessage(favorite, "fav");
                      ((ImageView) view).setImageResource((R.drawable.ic_favorite_black));
                      // Added to the shared list too, so later binds show the filled icon without
                      // a database read.
                      favorites.add(favorite);
                      SmsRepository.showToast(activity, activity.getString(R.string.sms_added));
                    }
                  }
              }else {
                if(smsItem != null){
                  String message = smsItem.getText();
                  Logger.log("Custom adapter", "message is: " + message);
                  SmsUtils.sendSms(activity, "", "", message);
                }


              }
            }else {
                //row clicked: the activity handles it
                CustomListViewAndroidExample mainActivity = (CustomListViewAndroidExample) activity;
                // The activity given to the constructor must be a CustomListViewAndroidExample, or
                // this cast throws.
                mainActivity.openMessage(this.position);
            }
        }
    }


}
