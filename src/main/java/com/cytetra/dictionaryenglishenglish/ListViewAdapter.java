/*
 * Feeds a list of Model rows to a ListView, with prefix filtering. modellist is the list being
 * shown, and it is the caller's own object, so filter changes it in place. arrayList is a copy
 * taken in the constructor that filter rebuilds from. getView picks a row layout from the static
 * Home.mode, fills each row's text and sends its clicks to static methods of Home and Hist_fav.
 */
package com.cytetra.dictionaryenglishenglish;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    List<Model> modellist;
    ArrayList<Model> arrayList;
    /**
     * Controls row icons in getView: 0 hides icon_edit and checkItem, 1 hides only checkItem, and
     * any other value leaves both as the layout sets them.
     */
    int mode = 1;
    public ListViewAdapter(Context context, List<Model> modellist, int mode) {
        mContext = context;
        this.modellist = modellist;
        inflater = LayoutInflater.from(mContext);
        this.arrayList = new ArrayList<>();
        // Snapshot of the starting items; later changes to modellist don't reach it, so filter can
        // always restore the full set.
        this.arrayList.addAll(modellist);
        this.mode = mode;
    }

    public class ViewHolder {
        TextView mTitleTv, mDescTv;
        ImageView checkItem, icon_edit;
        LinearLayout lnr_checkItem;
        RelativeLayout lnr_row;
    }

    @Override
    public int getCount() {
        return modellist.size();
    }

    @Override
    public Object getItem(int position) {
        return modellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes after filtering.
        return position;
    }


    @Override
    public View getView(final int postition, View view, final ViewGroup viewGroup) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is passed in. Its layout is chosen from
        // Home.mode at that moment, and the child views it finds are cached in a ViewHolder stored
        // as the tag, so recycled rows skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            if (Home.mode.equals("home")) {
                view = inflater.inflate(R.layout.onerow, null);
            } else if (Home.mode.equals("fav")) {
                view = inflater.inflate(R.layout.onerow_fav, null);
            } else if (Home.mode.equals("his")) {
                view = inflater.inflate(R.layout.onerow_his, null);
            }
            // Locate the views of the row layout
            holder.mTitleTv = view.findViewById(R.id.mainTitle);
            holder.mDescTv = view.findViewById(R.id.mainDesc);
            holder.icon_edit = view.findViewById(R.id.icon_edit);
            holder.checkItem = view.findViewById(R.id.checkItem);
            holder.lnr_checkItem = view.findViewById(R.id.lnr_checkItem);
            holder.lnr_row = view.findViewById(R.id.lnr_row);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.mTitleTv.setText(modellist.get(postition).getTitle());
        holder.mDescTv.setText(modellist.get(postition).getDesc());

        if (mode == 0) {
            holder.icon_edit.setVisibility(View.GONE);
            holder.checkItem.setVisibility(View.GONE);
        } else if (mode == 1) {
            holder.checkItem.setVisibility(View.GONE);
        }

        // Listen for title click
        holder.mTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ListViewAdapter", "" + Home.mode);
                // In home mode, Home.inter_from is set to 1 before the details load; every other
                // mode opens details through Hist_fav.
                if (Home.mode.equals("home")) {
                    Home.inter_from = 1;
                    Home.load_detals_by_id(modellist.get(postition).getId());
                } else {
                    Hist_fav.load_detals_by_id(modellist.get(postition).getId());
                }

            }
        });

        holder.icon_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.lnr_checkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and title go into static fields of Hist_fav before the confirmation
                // opens, and mContext must be an Activity for the cast to succeed.
                Hist_fav.id_to_delete = modellist.get(postition).getId();
                Hist_fav.word_to_delete = modellist.get(postition).getTitle();
                Hist_fav.delete_confirmatio((Activity) mContext, postition);
            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return view;
    }

    // Keep the items whose title or description starts with the given text
    public void filter(String charText) {
        // Matching is case-insensitive under the default locale: "ab" keeps "Abandon" and an item
        // whose description starts with "AB", but not "Cab". An empty string restores every item
        // from arrayList.
        charText = charText.toLowerCase(Locale.getDefault());
        modellist.clear();
        if (charText.length() == 0) {
            modellist.addAll(arrayList);
        } else {
            for (Model pc : arrayList) {
                if (pc.getTitle().toLowerCase(Locale.getDefault()).startsWith(charText) ||
                        pc.getDesc().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    modellist.add(pc);
                }
            }
        }
        // Makes the ListView redraw from the changed modellist.
        notifyDataSetChanged();
    }


}
