/*
 * Binds the full list of sounds to RecyclerView rows and routes each row's button taps, with items
 * that carry a pro label treated differently. Binding matches the favorites list: picture, name,
 * and a pro badge shown only when getProLabel is non-null. For a free item, a picture tap plays
 * its sound through one adapter-wide MediaPlayer, the favorite button opens favoriteSweetDialog,
 * and the alarm, notification, phone and ringtone buttons open their SweetDialogs after a runtime
 * permission gate. For a pro item, each tap except favorite first reads the stored unlock-all
 * purchase flag and, when it is false, starts loading ads and shows the purchase dialog, both
 * tagged with the tapped button's id.
 */
package com.ralnonix.birdsounds.adapters;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnonix.birdsounds.R;
import com.ralnonix.birdsounds.ads.AdsManager;
import com.ralnonix.birdsounds.utilities.AwesomeDialogs;
import com.ralnonix.birdsounds.utilities.DataClass;
import com.ralnonix.birdsounds.utilities.InAppPurchase;
import com.ralnonix.birdsounds.utilities.Supporter;
import com.ralnonix.birdsounds.utilities.SweetDialogs;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder>{

    Context mContext;
    List<DataClass> lstItem;
    /**
     * One player for the whole adapter, so starting a sound from any row goes through the same
     * field; null until the first free picture tap.
     */
    MediaPlayer mp;

    /**
     * Stores the given list object itself; every click handler reads items from it by layout
     * position.
     */
    public MainAdapter(Context context, List<DataClass> data){

        mContext = context;
        lstItem = data;
    }


    @Override
    public MainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row; parent supplies the layout
        // params for the template root.
        View v = inflater.inflate(R.layout.mainadapter_template,parent,false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainAdapter.MyViewHolder holder, int position) {

        DataClass element = lstItem.get(position);

        holder.imageID.setImageResource(element.getImgPath());
        holder.textID.setText(element.getImgName());

        // Set in both directions because recycled rows may still show the badge from a previous
        // pro item.
        if (element.getProLabel() != null)
            holder.proLabel.setVisibility(View.VISIBLE);
        else
            holder.proLabel.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {

        return lstItem.size();
    }

    /**
     * Inner class so click handling can use the adapter's context, list and shared player.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageID;
        TextView textID;
        ImageView proLabel;
        ImageView ringtone;
        ImageView alarm;
        ImageView notification;
        ImageView phone;
        ImageView favorite;

        /**
         * Finds the row's views once and makes this holder the click listener of the picture and
         * five buttons; the name and badge are not clickable.
         */
        public MyViewHolder(View view) {
            super(view);

            imageID = view.findViewById(R.id.imageID);
            textID = view.findViewById(R.id.textID);
            proLabel = view.findViewById(R.id.prolabel);
            ringtone = view.findViewById(R.id.ringtone_button);
            alarm = view.findViewById(R.id.alarm_button);
            notification = view.findViewById(R.id.notification_button);
            phone = view.findViewById(R.id.phone_button);
            favorite = view.findViewById(R.id.favorite_button);

            imageID.setOnClickListener(this);
            ringtone.setOnClickListener(this);
            alarm.setOnClickListener(this);
            notification.setOnClickListener(this);
            phone.setOnClickListener(this);
            favorite.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Items with a pro label are locked until the unlock-all purchase was made
            switch (v.getId()) {
                // Each case rereads the item at getLayoutPosition, which reflects the latest
                // layout pass rather than the position at bind time.
                case R.id.imageID :

                    // Free item: the previous player is passed to stopPlaying before the field is
                    // overwritten with a player for this item's sound resource.
                    if (lstItem.get(getLayoutPosition()).getProLabel() == null) {

                        Supporter.stopPlaying(mp);
                        mp = MediaPlayer.create(mContext, lstItem.get(getLayoutPosition()).getImgSound());
                        mp.start();

                    } else {

                        // This branch runs only while the stored unlock-all flag is false; with
                        // the flag set, a picture tap on a pro item takes no action in this
                        // method.
                        if (!InAppPurchase.getInstance().getPurchaseItemValueFromPref((Activity) mContext, Supporter.UNLOCK_ALL_PRODUCT_KEY)) {

                            // AdsManager receives the item and R.id.imageID, and the same id goes
                            // to inappAwesomeDialog along with the clicked view, so both the ad
                            // loading and the dialog are told which button triggered them.
                            AdsManager.getInstance(lstItem.get(getLayoutPosition()),R.id.imageID).loadAllAds((Activity) mContext);
                            AwesomeDialogs.getInstance().inappAwesomeDialog(mContext, lstItem.get(getLayoutPosition()), v, R.id.imageID);
                        }
                    }
                    break;
                case R.id.favorite_button :

                    // The favorite case has no purchase check: a pro item always gets
                    // proStickersSweetAlert, whatever the stored purchase flag says.
                    if (lstItem.get(getLayoutPosition()).getProLabel() == null) {

                        SweetDialogs.getInstance().favoriteSweetDialog(mContext, lstItem.get(getLayoutPosition()));

                    } else {

                        SweetDialogs.getInstance().proStickersSweetAlert(mContext, lstItem.get(getLayoutPosition()));
                    }
                    break;
                case R.id.alarm_button :

                    // Free item: from Android M on the alarm dialog needs grantPermission to
                    // return true, which also requires mContext to be an Activity for the cast.
                    if (lstItem.get(getLayoutPosition()).getProLabel() == null) {

                        // Runtime permissions are needed from Android M on
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (Supporter.grantPermission((Activity) mContext)) {
                                SweetDialogs.getInstance().alarmSweetDialog(mContext, lstItem.get(getLayoutPosition()));
                            }

                        } else  {
                            // Below M permissions come with the install, so the dialog opens
                            // directly.
                            SweetDialogs.getInstance().alarmSweetDialog(mContext, lstItem.get(getLayoutPosition()));
                        }

                    } else {

                        // Pro item without the stored purchase: ads are loaded and the purchase
                        // dialog shown, both tagged with R.id.alarm_button; with the purchase
                        // stored nothing happens here.
                        if (!InAppPurchase.getInstance().getPurchaseItemValueFromPref((Activity) mContext, Supporter.UNLOCK_ALL_PRODUCT_KEY)) {

                            AdsManager.getInstance(lstItem.get(getLayoutPosition()),R.id.alarm_button).loadAllAds((Activity) mContext);
                            AwesomeDialogs.getInstance().inappAwesomeDialog(mContext, lstItem.get(getLayoutPosition()), v, R.id.alarm_button);
                        }
                    }
                    break;
                case R.id.notification_button :

                    // Same free/pro split as the alarm case, with the notification dialog and
                    // R.id.notification_button as the tag.
                    if (lstItem.get(getLayoutPosition()).getProLabel() == null) {

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (Supporter.grantPermission((Activity) mContext)) {
                                SweetDialogs.getInstance().notificationSweetDialog(mContext, lstItem.get(getLayoutPosition()));
                            }

                        }  else {

                            SweetDialogs.getInstance().notificationSweetDialog(mContext, lstItem.get(getLayoutPosition()));
                        }

                    } else {

                        if (!InAppPurchase.getInstance().getPurchaseItemValueFromPref((Activity) mContext, Supporter.UNLOCK_ALL_PRODUCT_KEY)) {

                            AdsManager.getInstance(lstItem.get(getLayoutPosition()),R.id.notification_button).loadAllAds((Activity) mContext);
                            AwesomeDialogs.getInstance().inappAwesomeDialog(mContext, lstItem.get(getLayoutPosition()), v, R.id.notification_button);
                        }
                    }
                    break;
                case R.id.phone_button :

                    // Same free/pro split as the alarm case, with the phone dialog and
                    // R.id.phone_button as the tag.
                    if (lstItem.get(getLayoutPosition()).getProLabel() == null) {

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (Supporter.grantPermission((Activity) mContext)) {
                                SweetDialogs.getInstance().phoneSweetDialog(mContext, lstItem.get(getLayoutPosition()));
                            }

                        } else  {

                            SweetDialogs.getInstance().phoneSweetDialog(mContext, lstItem.get(getLayoutPosition()));
                        }

                    } else {

                        if (!InAppPurchase.getInstance().getPurchaseItemValueFromPref((Activity) mContext, Supporter.UNLOCK_ALL_PRODUCT_KEY)) {

                            AdsManager.getInstance(lstItem.get(getLayoutPosition()),R.id.phone_button).loadAllAds((Activity) mContext);
                            AwesomeDialogs.getInstance().inappAwesomeDialog(mContext, lstItem.get(getLayoutPosition()), v, R.id.phone_button);
                        }
                    }
                    break;
                case R.id.ringtone_button :

                    // Same free/pro split as the alarm case, with the ringtone dialog and
                    // R.id.ringtone_button as the tag.
                    if (lstItem.get(getLayoutPosition()).getProLabel() == null) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (Supporter.grantPermission((Activity) mContext)) {
                                SweetDialogs.getInstance().ringtoneSweetDialog(mContext, lstItem.get(getLayoutPosition()));
                            }

                        } else {

                            SweetDialogs.getInstance().ringtoneSweetDialog(mContext, lstItem.get(getLayoutPosition()));
                        }

                    } else {

                        if (!InAppPurchase.getInstance().getPurchaseItemValueFromPref((Activity) mContext, Supporter.UNLOCK_ALL_PRODUCT_KEY)) {

                            AdsManager.getInstance(lstItem.get(getLayoutPosition()),R.id.ringtone_button).loadAllAds((Activity) mContext);
                            AwesomeDialogs.getInstance().inappAwesomeDialog(mContext, lstItem.get(getLayoutPosition()), v, R.id.ringtone_button);
                        }
                    }
                    break;
            }
        }
    }
}
