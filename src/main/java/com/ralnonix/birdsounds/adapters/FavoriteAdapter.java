/*
 * Binds a list of favorited sounds to RecyclerView rows and routes taps on each row's buttons.
 * onCreateViewHolder inflates the row template, onBindViewHolder fills the picture, name and pro
 * badge from the DataClass at that position, and each MyViewHolder dispatches its clicks by view
 * id. Tapping the picture plays the item's sound through one MediaPlayer held by the adapter, so
 * all rows share it. The other buttons hand the item to SweetDialogs, and the delete dialog also
 * gets the position, the list and this adapter.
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
import com.ralnonix.birdsounds.utilities.DataClass;
import com.ralnonix.birdsounds.utilities.Supporter;
import com.ralnonix.birdsounds.utilities.SweetDialogs;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> {

    Context mContext;
    List<DataClass> lstFavorite;
    /**
     * Single player shared by every row, replaced on each picture tap; it is null until the first
     * tap.
     */
    MediaPlayer mp;

    /**
     * Keeps the caller's list object itself rather than a copy, and the click handlers and the
     * delete dialog work on that same list.
     */
    public FavoriteAdapter(Context context, List<DataClass> datas){

        mContext = context;
        lstFavorite = datas;
    }

    @Override
    public FavoriteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the template root's layout params are applied.
        View v = inflater.inflate(R.layout.favoriteadapter_template,parent,false);

        return new FavoriteAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FavoriteAdapter.MyViewHolder holder, int position) {

        DataClass element = lstFavorite.get(position);

        holder.imageID.setImageResource(element.getImgPath());
        holder.textID.setText(element.getImgName());

        // Rows are recycled, so the badge is set in both directions; otherwise a row reused from a
        // pro item would keep showing it for a free one.
        if (element.getProLabel() != null)
            holder.proLabel.setVisibility(View.VISIBLE);
        else
            holder.proLabel.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return lstFavorite.size();
    }

    /**
     * Non-static inner class, so clicks can reach the adapter's context, list and shared player.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView imageID;
        TextView textID;
        ImageView proLabel;
        ImageView ringtone;
        ImageView alarm;
        ImageView notification;
        ImageView phone;
        ImageView delete;

        /**
         * Looks up the row's views once and registers this holder as click listener for the
         * picture and the five action buttons; the name text and pro badge get no listener.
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
            delete = view.findViewById(R.id.delete_button);

            imageID.setOnClickListener(this);
            ringtone.setOnClickListener(this);
            alarm.setOnClickListener(this);
            notification.setOnClickListener(this);
            phone.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getLayoutPosition gives the row's index as of the latest layout pass, so the item is
            // looked up at click time, not captured at bind time.
            switch (v.getId()) {

                case R.id.imageID :

                    // Stop any sound still playing before starting the selected one
                    Supporter.stopPlaying(mp);
                    // The resource id from getImgSound goes to MediaPlayer.create, and the new
                    // player replaces the field so the next tap can hand it to stopPlaying.
                    mp = MediaPlayer.create(mContext, lstFavorite.get(getLayoutPosition()).getImgSound());
                    mp.start();
                    break;
                case R.id.delete_button :

                    // Deletion is not done here: the dialog receives the position, the list and
                    // this adapter to act on.
                    SweetDialogs.getInstance().deleteWithSweetDialog(mContext, getLayoutPosition(), lstFavorite, FavoriteAdapter.this);
                    break;
                case R.id.alarm_button :

                    // Runtime permissions are needed from Android M on
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // The cast requires mContext to be an Activity; the alarm dialog opens
                        // only when grantPermission returns true.
                        if (Supporter.grantPermission((Activity) mContext)) {
                            SweetDialogs.getInstance().alarmSweetDialog(mContext, lstFavorite.get(getLayoutPosition()));
                        }

                    } else  {
                        // Below Android M permissions are granted at install time, so the dialog
                        // opens without a runtime check.
                        SweetDialogs.getInstance().alarmSweetDialog(mContext, lstFavorite.get(getLayoutPosition()));
                    }
                    break;
                case R.id.notification_button :

                    // Same permission gate as the alarm case, leading to the notification dialog.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (Supporter.grantPermission((Activity) mContext)) {
                            SweetDialogs.getInstance().notificationSweetDialog(mContext, lstFavorite.get(getLayoutPosition()));
                        }

                    }  else {

                        SweetDialogs.getInstance().notificationSweetDialog(mContext, lstFavorite.get(getLayoutPosition()));
                    }
                    break;
                case R.id.phone_button :

                    // Same permission gate as the alarm case, leading to the phone dialog.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (Supporter.grantPermission((Activity) mContext)) {
                            SweetDialogs.getInstance().phoneSweetDialog(mContext, lstFavorite.get(getLayoutPosition()));
                        }

                    } else  {

                        SweetDialogs.getInstance().phoneSweetDialog(mContext, lstFavorite.get(getLayoutPosition()));
                    }
                    break;
                case R.id.ringtone_button :

                    // Same permission gate as the alarm case, leading to the ringtone dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (Supporter.grantPermission((Activity) mContext)) {
                            SweetDialogs.getInstance().ringtoneSweetDialog(mContext, lstFavorite.get(getLayoutPosition()));
                        }

                    } else {

                        SweetDialogs.getInstance().ringtoneSweetDialog(mContext, lstFavorite.get(getLayoutPosition()));
                    }
                    break;
            }
        }
    }
}
