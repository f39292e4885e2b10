/*
 * Supplies one card per CowCalander entry to a list widget, taking the count from the list passed
 * to the constructor and reading that same list on every call, so later changes by the caller are
 * what it shows. Each card shows the day text on top and the milk text below. The bottom
 * background depends on that milk text: grey for "No Milk", the normal drawable otherwise.
 */
package com.obdetec.milktracker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdetec.milktracker.CustomClass.CowCalander;
import com.obdetec.milktracker.R;

import java.util.ArrayList;

public class MainAdapter extends BaseAdapter {
    ArrayList<CowCalander> mCowList;
    private Context mContext;

    public MainAdapter(Context context, ArrayList<CowCalander> arrayList) {
        this.mContext = context;
        this.mCowList = arrayList;
    }

    public int getCount() {
        return this.mCowList.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh date_card is inflated on every call; the view passed in for reuse is not used.
        View inflate = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.date_card, null);
        TextView textView = (TextView) inflate.findViewById(R.id.top_text);
        TextView textView2 = (TextView) inflate.findViewById(R.id.bottom_text);
        textView2.setText(this.mCowList.get(position).getMilktext());
        // Exact, case-sensitive match on "No Milk", the text Functions.mImportSampleData gives
        // every generated day, so days with no stored quantity show grey.
        if (this.mCowList.get(position).getMilktext().equals("No Milk")) {
            textView2.setBackground(this.mContext.getResources().getDrawable(R.drawable.bottom_card_grey));
        } else {
            textView2.setBackground(this.mContext.getResources().getDrawable(R.drawable.bottom_card));
        }
        // For example dayOfMonth "6", month "Jan" and dayOfWeek "Fri" give "6 Jan Fri".
        textView.setText(this.mCowList.get(position).getDayOfMonth() + " " + this.mCowList.get(position).getMonth() + " " + this.mCowList.get(position).getDayOfWeek());
        return inflate;
    }
}
