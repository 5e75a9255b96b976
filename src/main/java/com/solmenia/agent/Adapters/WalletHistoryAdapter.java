/*
 * Shows a wallet point history. Each row gets a date, a text, the point amount formatted with
 * thousands separators and two decimals, and an icon chosen by the entry's earn field. The adapter
 * only reads the list it is given.
 */
package com.solmenia.agent.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmenia.agent.Modals.UserWalletPojo;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;

import java.util.ArrayList;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.MyViewHolder>{

    Context context;
    ArrayList<UserWalletPojo> userWalletPojoArrayList;

    public WalletHistoryAdapter(Context context,ArrayList<UserWalletPojo> userWalletPojoArrayList){

        this.context=context;
        this.userWalletPojoArrayList=userWalletPojoArrayList;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_history_items_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletHistoryAdapter.MyViewHolder holder, int position) {

        // The semibold font is loaded from assets on every bind and applied only to the points
        // text.
        Typeface face = Typeface.createFromAsset(context.getAssets(), ApiConstantFile.FONT_SEMIBOLD);
        holder.pointUsedTextView.setTypeface(face);

        UserWalletPojo userWalletPojo=userWalletPojoArrayList.get(position);
        holder.dateTextView.setText(userWalletPojo.getDate());

        // The points value is turned into text and then parsed back as a double by commaFromat.
        String points=commaFromat(String.valueOf(userWalletPojo.getPoints()));
        holder.pointUsedTextView.setText(points);

        holder.contentTextView.setText(userWalletPojo.getText());

        // An earn value of "0" selects user_point_icon. Any other value, including empty text,
        // selects added_point_icon, and a null earn would throw.
        if(userWalletPojo.getEarn().equalsIgnoreCase("0")){
            holder.typeImageView.setImageResource(R.drawable.user_point_icon);
        }
        else {
            holder.typeImageView.setImageResource(R.drawable.added_point_icon);
        }

    }

    @Override
    public int getItemCount() {
        return userWalletPojoArrayList.size();
    }

    /**
     * Parses the text as a double and formats it with grouping separators and two decimals in the
     * default locale; for example, "1234.5" becomes "1,234.50" under English. Text that isn't a
     * number throws NumberFormatException. The formatted value is also printed to standard output.
     */
    public String commaFromat(String no){
        Double d=Double.parseDouble(no) ;
        System.out.println(String.format("The input number is: %,.2f", d));
        return String.format("%,.2f", d);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView typeImageView;
        TextView dateTextView,pointUsedTextView,contentTextView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            typeImageView=itemView.findViewById(R.id.typeImageView);
            dateTextView=itemView.findViewById(R.id.dateTextView);
            pointUsedTextView=itemView.findViewById(R.id.pointUsedTextView);
            contentTextView=itemView.findViewById(R.id.contentTextView);

        }
    }
}
